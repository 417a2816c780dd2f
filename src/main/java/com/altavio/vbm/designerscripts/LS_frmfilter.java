/*
 * Lays out the filter screen by chaining views together. After scaling, img1 and img2 become
 * squares half the width wide and are placed next to each other, and panel1 goes directly under
 * img1. lsfilter then fills from 5 scaled units below panel1 down to 99% of the height.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

	public class LS_frmfilter{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        views.get("img1").vw.setWidth((int)(width*0.5));
        views.get("lblmain").vw.setWidth((int)(width*0.5));
        views.get("lblfilter").vw.setWidth((int)(width*0.5));
        views.get("img1").vw.setHeight((int)(width*0.5));
        views.get("img2").vw.setWidth((int)(width*0.5));
        views.get("img2").vw.setHeight((int)(width*0.5));
        views.get("img2").vw.setLeft((int)(views.get("img1").vw.getWidth()));  
        views.get("lblfilter").vw.setLeft((int)(views.get("lblmain").vw.getWidth()));
        views.get("panel1").vw.setTop(views.get("img1").vw.getTop() + views.get("img1").vw.getHeight());  
		// With height 2000, scale 2 and panel1 ending at 600, lsfilter's top is 610 and its height
		// is 1980 - 610 = 1370.
		views.get("lsfilter").vw.setTop((int)(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()+ (5.0* scale)));
		views.get("lsfilter").vw.setHeight((int)((height*0.99)-(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()+ (5.0* scale))));
        
		
	}

}
