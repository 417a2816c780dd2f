/*
 * Sets the final on-screen bounds of a fixed set of named views for one screen, using the
 * available width and height in pixels. LS_general first lets the layout library scale every view.
 * It then overwrites chosen bounds with fractions of the screen, so those explicit values are the
 * final ones, and any bound not set here keeps what scaling gave. Each name must be in the map,
 * since a missing key returns null and the following call throws. Some values are read back from
 * views set earlier, so statement order matters.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutpostmak {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)(1.00*(width - 0)));
// Height is read back from the width just set, making panel1 a square as wide as the screen, e.g.
// 1080 by 1080 on a 1080-pixel-wide screen.
views.get("panel1").vw.setHeight((int)(0 + views.get("panel1").vw.getWidth()));
views.get("panel1").vw.setTop((int)(0));
views.get("pnltexdialog").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnltexdialog").vw.setWidth((int)(1.00*(width - 0)));
views.get("pnltexdialog").vw.setTop((int)(0.00*(height - 0)));
views.get("pnltexdialog").vw.setHeight((int)(1.00*(height - 0)));
views.get("imgcapture").vw.setLeft((int)(0));
views.get("imgcapture").vw.setWidth((int)(1.00*(width - 0)));
views.get("imgcapture").vw.setTop((int)(0));
// Copies panel1's final height, so this must come after panel1's lines; with width 1080 this image
// is 1080 square too.
views.get("imgcapture").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("pnltanzimatmatn").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnltanzimatmatn").vw.setWidth((int)(1.00*(width - 0)));
views.get("pnltanzimatmatn").vw.setTop((int)(0.00*(height - 0)));
views.get("pnltanzimatmatn").vw.setHeight((int)(1.00*(height - 0)));
views.get("lbltanizm").vw.setLeft((int)(0.72*(width - 0)));
// Width is right edge minus left edge, computed in doubles and truncated once: with width 1080,
// left is (int)777.6 = 777 and width is 1058.4 - 777.6 = 280.8, cast to 280.
views.get("lbltanizm").vw.setWidth((int)(0.98*(width - 0) - (0.72*(width - 0))));
views.get("lbltanizm").vw.setTop((int)(0.91*(height - 0)));
views.get("lbltanizm").vw.setHeight((int)(0.98*(height - 0) - (0.91*(height - 0))));
views.get("pnleditor").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnleditor").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("pnleditor").vw.setTop((int)(0.92*(height - 0)));
views.get("pnleditor").vw.setHeight((int)(1.00*(height - 0) - (0.92*(height - 0))));
views.get("text").vw.setLeft((int)(0.7*(width - 0)));
views.get("text").vw.setWidth((int)(0.85*(width - 0) - (0.7*(width - 0))));
views.get("text").vw.setTop((int)(0.00*(height - 0)));
views.get("text").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("closepnledit").vw.setLeft((int)(0.00*(width - 0)));
views.get("closepnledit").vw.setWidth((int)(0.15*(width - 0) - (0.00*(width - 0))));
views.get("closepnledit").vw.setTop((int)(0.00*(height - 0)));
views.get("closepnledit").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("savesend").vw.setLeft((int)(0.15*(width - 0)));
views.get("savesend").vw.setWidth((int)(0.3*(width - 0) - (0.15*(width - 0))));
views.get("savesend").vw.setTop((int)(0.00*(height - 0)));
views.get("savesend").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("savepic").vw.setLeft((int)(0.3*(width - 0)));
views.get("savepic").vw.setWidth((int)(0.45*(width - 0) - (0.3*(width - 0))));
views.get("savepic").vw.setTop((int)(0.00*(height - 0)));
views.get("savepic").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("stickker").vw.setLeft((int)(0.85*(width - 0)));
views.get("stickker").vw.setWidth((int)(1.00*(width - 0) - (0.85*(width - 0))));
views.get("stickker").vw.setTop((int)(0.00*(height - 0)));
views.get("stickker").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
// stickker and image get identical bounds, the right 15% of width in the top 8% of height.
views.get("image").vw.setLeft((int)(0.85*(width - 0)));
views.get("image").vw.setWidth((int)(1.00*(width - 0) - (0.85*(width - 0))));
views.get("image").vw.setTop((int)(0.00*(height - 0)));
views.get("image").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
}
}
