/*
 * Lays out one screen as horizontal bands measured from its height. There is a top bar 8% tall
 * holding four views, a second row up to 14% with two side-by-side views, a large view from 14% to
 * the bottom, and a bottom strip from 92%. It also places a block from 77% with three stacked
 * views and one view centred on screen. LS_general scales all views through the library first,
 * then sets bounds as fractions of width and height, which override the scaled values. Each name
 * must be present in the map, or the null lookup makes the next call throw.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_storilist {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// toolbar, profile, iconvizeh and selehlbl all share the band from 0 to 8% of height, e.g. 0 to
// 153 on a 1920-pixel screen.
views.get("toolbar").vw.setTop((int)(0));
views.get("toolbar").vw.setHeight((int)(0.08*(height - 0) - 0));
views.get("toolbar").vw.setLeft((int)(0.00*(width - 0)));
views.get("toolbar").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("profile").vw.setTop((int)(0));
views.get("profile").vw.setHeight((int)(0.08*(height - 0) - 0));
views.get("profile").vw.setLeft((int)(0.2*(width - 0)));
views.get("profile").vw.setWidth((int)(0.8*(width - 0) - (0.2*(width - 0))));
views.get("iconvizeh").vw.setTop((int)(0));
views.get("iconvizeh").vw.setHeight((int)(0.08*(height - 0) - 0));
views.get("iconvizeh").vw.setLeft((int)(0.05*(width - 0)));
views.get("iconvizeh").vw.setWidth((int)(0.15*(width - 0) - (0.05*(width - 0))));
views.get("ratingpnl").vw.setLeft((int)(0));
views.get("ratingpnl").vw.setWidth((int)(1.00*(width - 0)));
views.get("ratingpnl").vw.setTop((int)(0.77*(height - 0)));
views.get("ratingpnl").vw.setHeight((int)(1.00*(height - 0) - (0.77*(height - 0))));
views.get("label1rating").vw.setLeft((int)(0.00*(width - 0)));
views.get("label1rating").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
// The three stacked views here run 0–6%, 6–15% and 15–23% of height, together matching the 23%
// given to ratingpnl; their tops count from 0, not from 77%.
views.get("label1rating").vw.setTop((int)(0.00*(height - 0)));
views.get("label1rating").vw.setHeight((int)(0.06*(height - 0) - (0.00*(height - 0))));
views.get("ratpnlto").vw.setLeft((int)(0.2*(width - 0)));
views.get("ratpnlto").vw.setWidth((int)(0.8*(width - 0) - (0.2*(width - 0))));
views.get("ratpnlto").vw.setTop((int)(0.06*(height - 0)));
views.get("ratpnlto").vw.setHeight((int)(0.15*(height - 0) - (0.06*(height - 0))));
views.get("sabtnahayii").vw.setLeft((int)(0.2*(width - 0)));
views.get("sabtnahayii").vw.setWidth((int)(0.8*(width - 0) - (0.2*(width - 0))));
views.get("sabtnahayii").vw.setTop((int)(0.15*(height - 0)));
views.get("sabtnahayii").vw.setHeight((int)(0.23*(height - 0) - (0.15*(height - 0))));
views.get("selehlbl").vw.setTop((int)(0));
views.get("selehlbl").vw.setHeight((int)(0.08*(height - 0) - 0));
views.get("selehlbl").vw.setLeft((int)(0.85*(width - 0)));
views.get("selehlbl").vw.setWidth((int)(0.95*(width - 0) - (0.85*(width - 0))));
// Fills from 14% of height to the bottom, right under the second row, about 1651 pixels tall on a
// 1920-pixel screen.
views.get("scroolcategori").vw.setLeft((int)(0.00*(width - 0)));
views.get("scroolcategori").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("scroolcategori").vw.setTop((int)(0.14*(height - 0)));
views.get("scroolcategori").vw.setHeight((int)(1.00*(height - 0) - (0.14*(height - 0))));
views.get("onvanstori").vw.setLeft((int)(0.5*(width - 0)));
views.get("onvanstori").vw.setWidth((int)(0.95*(width - 0) - (0.5*(width - 0))));
views.get("onvanstori").vw.setTop((int)(0.08*(height - 0)));
views.get("onvanstori").vw.setHeight((int)(0.14*(height - 0) - (0.08*(height - 0))));
views.get("spinner").vw.setLeft((int)(0.05*(width - 0)));
views.get("spinner").vw.setWidth((int)(0.5*(width - 0) - (0.05*(width - 0))));
views.get("spinner").vw.setTop((int)(0.08*(height - 0)));
views.get("spinner").vw.setHeight((int)(0.14*(height - 0) - (0.08*(height - 0))));
// Only left and top are set, centring the view with whatever size scaling left it, so scaleAll
// must run first; a 100 by 100 view on 1080 by 1920 lands at left 490, top 910.
views.get("progress_studiomjt1").vw.setLeft((int)(0.5*(width - 0) - views.get("progress_studiomjt1").vw.getWidth()/2));
views.get("progress_studiomjt1").vw.setTop((int)(0.5*(height - 0) - views.get("progress_studiomjt1").vw.getHeight()/2));
views.get("pnltab").vw.setLeft((int)(0.00*(width - 0)));
views.get("pnltab").vw.setWidth((int)(1.00*(width - 0) - (0.00*(width - 0))));
views.get("pnltab").vw.setTop((int)(0.92*(height - 0)));
views.get("pnltab").vw.setHeight((int)(1.00*(height - 0) - (0.92*(height - 0))));
}
}
