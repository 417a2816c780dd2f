/*
 * Positions six views of the add-address form as fractions of the given width and height, each in
 * a shared column from 10% to 90% of the width and stacked top to bottom in bands. The scale rate
 * is set, but scaleAll is not called here, so any view not listed keeps the bounds it already has.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

	public class LS_frmadd_address{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
        // Each width is the right edge minus the left edge, both as fractions of width; at width
        // 1000 this gives left 100 and width 800, and the int cast truncates any fraction.
        views.get("label1").vw.setLeft((int)(0.1*width));
        views.get("label1").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("label2").vw.setLeft((int)(0.1*width));
        views.get("label2").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("txttitle").vw.setLeft((int)(0.1*width));
        views.get("txttitle").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("txtprovince").vw.setLeft((int)(0.1*width));
        views.get("txtprovince").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("txtaddress").vw.setLeft((int)(0.1*width));
        views.get("txtaddress").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("label3").vw.setLeft((int)(0.1*width));
        views.get("label3").vw.setWidth((int)((0.9*width) - (0.1*width)));
        // The vertical bands run 10–25%, 26–34%, 36–44%, 46–56%, 58–88% and 90–98% of height, with
        // small gaps between them; at height 2000, label1 spans 200 to 500.
        views.get("label1").vw.setTop((int)(0.1*height));
        views.get("label1").vw.setHeight((int)((0.25*height) - (0.1*height)));
        views.get("label2").vw.setTop((int)(0.26*height));
        views.get("label2").vw.setHeight((int)((0.34*height) - (0.26*height)));
        views.get("txttitle").vw.setTop((int)(0.36*height));
        views.get("txttitle").vw.setHeight((int)((0.44*height) - (0.36*height)));
        views.get("txtprovince").vw.setTop((int)(0.46*height));
        views.get("txtprovince").vw.setHeight((int)((0.56*height) - (0.46*height)));
        views.get("txtaddress").vw.setTop((int)(0.58*height));
        views.get("txtaddress").vw.setHeight((int)((0.88*height) - (0.58*height)));
        views.get("label3").vw.setTop((int)(0.9*height));
        views.get("label3").vw.setHeight((int)((0.98*height) - (0.9*height)));
		
	}

}
