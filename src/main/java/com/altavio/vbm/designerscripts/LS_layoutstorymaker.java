/*
 * Lays out the views of one screen by absolute pixel bounds derived from the screen size.
 * LS_general runs the library's scaling over all views first. It then sets left, width, top and
 * height of each named view as fractions of width and height, so these explicit values win over
 * the scaled ones. Every name looked up must exist in the map, or the null result makes the next
 * call throw. No value here reads another view's bounds, so the per-view blocks do not depend on
 * one another's order.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutstorymaker {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// panel1, pnltexdialog, imgcapture and pnltanzimatmatn all cover the whole screen, e.g. from 0,0
// to 1080 by 1920.
views.get("panel1").vw.setLeft((int)(0.00*(width - 0)));
views.get("panel1").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("panel1").vw.setTop((int)(0.00*(height - 0)));
views.get("panel1").vw.setHeight((int)(1.00*(height - 0) - (0.00*(height - 0))));
views.get("pnltexdialog").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnltexdialog").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("pnltexdialog").vw.setTop((int)(0.00*(height - 0)));
views.get("pnltexdialog").vw.setHeight((int)(1.00*(height - 0) - (0.00*(height - 0))));
views.get("imgcapture").vw.setLeft((int)(0.00*(width - 0)));
views.get("imgcapture").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("imgcapture").vw.setTop((int)(0.00*(height - 0)));
views.get("imgcapture").vw.setHeight((int)(1.00*(height - 0) - (0.00*(height - 0))));
views.get("savepic").vw.setLeft((int)(0.3*(width - 0)));
// Widths are the right fraction minus the left fraction before truncation: on width 1080,
// 0.45*1080 - 0.3*1080 = 162, so savepic spans 324 to 486.
views.get("savepic").vw.setWidth((int)(0.45*(width - 0) - (0.3*(width - 0))));
views.get("savepic").vw.setTop((int)(0.00*(height - 0)));
views.get("savepic").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("pnltanzimatmatn").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnltanzimatmatn").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("pnltanzimatmatn").vw.setTop((int)(0.00*(height - 0)));
views.get("pnltanzimatmatn").vw.setHeight((int)(1.00*(height - 0) - (0.00*(height - 0))));
// lbltanizm fills the box from 72% to 98% of width and 91% to 98% of height, near the bottom-right
// corner; on height 1920 its height is about 134.4, truncated to 134.
views.get("lbltanizm").vw.setLeft((int)(0.72*(width - 0)));
views.get("lbltanizm").vw.setWidth((int)(0.98*(width - 0) - (0.72*(width - 0))));
views.get("lbltanizm").vw.setTop((int)(0.91*(height - 0)));
views.get("lbltanizm").vw.setHeight((int)(0.98*(height - 0) - (0.91*(height - 0))));
views.get("pnleditor").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnleditor").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("pnleditor").vw.setTop((int)(0.00*(height - 0)));
// pnleditor is a strip across the top 8% of height, the same band that holds the button views that
// follow.
views.get("pnleditor").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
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
views.get("stickker").vw.setLeft((int)(0.85*(width - 0)));
views.get("stickker").vw.setWidth((int)(1.00*(width - 0) - (0.85*(width - 0))));
views.get("stickker").vw.setTop((int)(0.00*(height - 0)));
views.get("stickker").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
views.get("image").vw.setLeft((int)(0.85*(width - 0)));
views.get("image").vw.setWidth((int)(1.00*(width - 0) - (0.85*(width - 0))));
views.get("image").vw.setTop((int)(0.00*(height - 0)));
views.get("image").vw.setHeight((int)(0.08*(height - 0) - (0.00*(height - 0))));
}
}
