/*
 * Places a splash screen's title, a centred square image below it and a text label, from the
 * screen size after the library has scaled all views.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_splash {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("titlesplash").vw.setLeft((int)(0));
views.get("titlesplash").vw.setWidth((int)(1.00*(width - 0)));
views.get("titlesplash").vw.setHeight((int)(height*0.12));
views.get("titlesplash").vw.setTop((int)(height*0.12));
views.get("imageview1").vw.setWidth((int)(0.35*(width - 0)));
views.get("imageview1").vw.setHeight((int)(0.36*(height - 0)));
views.get("imageview1").vw.setTop((int)(views.get("titlesplash").vw.getTop() + views.get("titlesplash").vw.getHeight() + (height*0.1)));
// Centres on half the width using the width just set; on 1080 by 1920 the image is 378 wide, left
// 540 - 189 = 351, top 230 + 230 + 192 = 652.
views.get("imageview1").vw.setLeft((int)(0.5*(width - 0) - views.get("imageview1").vw.getWidth()/2));
// Overrides the 36%-of-height value set above with the width, so the image ends square.
views.get("imageview1").vw.setHeight((int)(views.get("imageview1").vw.getWidth()));
views.get("lbltxt").vw.setTop((int)(height*0.7));
views.get("lbltxt").vw.setHeight((int)(0.8*(height - 0) - (height*0.7)));
}
}
