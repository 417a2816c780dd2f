/*
 * Arranges a menu screen as a two-by-two grid of panels, plus four images and four captions that
 * each share one box. Vertical positions and heights are fractions of width, not height, so every
 * box keeps its shape whatever the screen's aspect ratio, and the grid ends at 0.93 of width.
 * LS_general scales all views through the library before setting these bounds, which then override
 * the scaled ones. A name absent from the map gives null and makes the next call throw.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pnlmenulayout {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setLeft((int)(0.05*(width - 0)));
views.get("panel1").vw.setWidth((int)(0.45*(width - 0) - (0.05*(width - 0))));
// Using width here keeps panel1 square: with width 1000 it spans left 50, width 400, top 50,
// height 400.
views.get("panel1").vw.setTop((int)(0.05*width));
views.get("panel1").vw.setHeight((int)(0.45*width - (0.05*width)));
views.get("panel2").vw.setLeft((int)(0.55*(width - 0)));
views.get("panel2").vw.setWidth((int)(0.95*(width - 0) - (0.55*(width - 0))));
views.get("panel2").vw.setTop((int)(0.05*width));
views.get("panel2").vw.setHeight((int)(0.45*width - (0.05*width)));
views.get("panel3").vw.setLeft((int)(0.05*(width - 0)));
views.get("panel3").vw.setWidth((int)(0.45*(width - 0) - (0.05*(width - 0))));
// The second row starts at 0.53 of width, leaving a gap of 0.08 of width below the first row
// against 0.1 between columns; e.g. top 530 for width 1000.
views.get("panel3").vw.setTop((int)(0.53*width));
views.get("panel3").vw.setHeight((int)(0.93*width - (0.53*width)));
views.get("panel4").vw.setLeft((int)(0.55*(width - 0)));
views.get("panel4").vw.setWidth((int)(0.95*(width - 0) - (0.55*(width - 0))));
views.get("panel4").vw.setTop((int)(0.53*width));
views.get("panel4").vw.setHeight((int)(0.93*width - (0.53*width)));
// The four images get identical bounds, 0.2 of width square, at 0.1 across and 0.05 down.
views.get("imgtitlestory").vw.setLeft((int)(0.1*(width - 0)));
views.get("imgtitlestory").vw.setWidth((int)(0.3*(width - 0) - (0.1*(width - 0))));
views.get("imgtitlestory").vw.setTop((int)(0.05*width));
views.get("imgtitlestory").vw.setHeight((int)(0.25*width - (0.05*width)));
views.get("imgtitlepost").vw.setLeft((int)(0.1*(width - 0)));
views.get("imgtitlepost").vw.setWidth((int)(0.3*(width - 0) - (0.1*(width - 0))));
views.get("imgtitlepost").vw.setTop((int)(0.05*width));
views.get("imgtitlepost").vw.setHeight((int)(0.25*width - (0.05*width)));
views.get("imgabout").vw.setLeft((int)(0.1*(width - 0)));
views.get("imgabout").vw.setWidth((int)(0.3*(width - 0) - (0.1*(width - 0))));
views.get("imgabout").vw.setTop((int)(0.05*width));
views.get("imgabout").vw.setHeight((int)(0.25*width - (0.05*width)));
views.get("imgeditor").vw.setLeft((int)(0.1*(width - 0)));
views.get("imgeditor").vw.setWidth((int)(0.3*(width - 0) - (0.1*(width - 0))));
views.get("imgeditor").vw.setTop((int)(0.05*width));
views.get("imgeditor").vw.setHeight((int)(0.25*width - (0.05*width)));
// The four captions also share one box, 0.4 of width wide like each panel, starting at 0.25 of
// width, right where the images end.
views.get("lbltitlestory").vw.setLeft((int)(0.0*(width - 0)));
views.get("lbltitlestory").vw.setWidth((int)(0.4*(width - 0) - (0.0*(width - 0))));
views.get("lbltitlestory").vw.setTop((int)(0.25*width));
views.get("lbltitlestory").vw.setHeight((int)(0.39*width - (0.25*width)));
views.get("lbltitlepost").vw.setLeft((int)(0.0*(width - 0)));
views.get("lbltitlepost").vw.setWidth((int)(0.4*(width - 0) - (0.0*(width - 0))));
views.get("lbltitlepost").vw.setTop((int)(0.25*width));
views.get("lbltitlepost").vw.setHeight((int)(0.39*width - (0.25*width)));
views.get("titleabout").vw.setLeft((int)(0.0*(width - 0)));
views.get("titleabout").vw.setWidth((int)(0.4*(width - 0) - (0.0*(width - 0))));
views.get("titleabout").vw.setTop((int)(0.25*width));
views.get("titleabout").vw.setHeight((int)(0.39*width - (0.25*width)));
views.get("titleeditor").vw.setLeft((int)(0.0*(width - 0)));
views.get("titleeditor").vw.setWidth((int)(0.4*(width - 0) - (0.0*(width - 0))));
views.get("titleeditor").vw.setTop((int)(0.25*width));
views.get("titleeditor").vw.setHeight((int)(0.39*width - (0.25*width)));
}
}
