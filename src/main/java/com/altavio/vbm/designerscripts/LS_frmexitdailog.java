/*
 * Lays out the exit dialog by scaling all views at a rate of 0.3 and then giving each listed view
 * bounds as fractions of the given width and height. panel1dialogkhoroj covers the whole area, and
 * pload is a box from 10% to 90% across and from 25% to 75% down. The remaining views use
 * fractions from 0.02 to 0.77 of the width and from 0.01 to 0.5 of the height.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

	public class LS_frmexitdailog{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // These absolute bounds are set after scaleAll, so they replace whatever the scaling gave
        // these views.
        views.get("panel1dialogkhoroj").vw.setLeft(0);
        views.get("panel1dialogkhoroj").vw.setWidth((int)((width) - (0)));
        views.get("panel1dialogkhoroj").vw.setTop(0);
        views.get("panel1dialogkhoroj").vw.setHeight((int)((height) - (0)));
        views.get("pload").vw.setLeft((int)(0.1*width));
        views.get("pload").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("pload").vw.setTop((int)(0.25*height));
        views.get("pload").vw.setHeight((int)((0.75*height) - (0.25*height)));
        views.get("texttitle").vw.setLeft((int)(0.02*width));
        views.get("texttitle").vw.setWidth((int)((0.77*width) - (0.02*width)));
        views.get("texttitle").vw.setTop((int)(0.01*height));
        views.get("texttitle").vw.setHeight((int)((0.24*height) - (0.01*height)));
        // lblok spans 2–22% of width and lblno spans 22–45%, so the two sit side by side on the
        // same 44–50% band; at width 1000, lblok ends and lblno begins at 220.
        views.get("lblno").vw.setLeft((int)(0.22*width));
        views.get("lblno").vw.setWidth((int)((0.45*width) - (0.22*width)));
        views.get("lblno").vw.setTop((int)(0.44*height));
        views.get("lblno").vw.setHeight((int)((0.5*height) - (0.44*height)));
        views.get("lblok").vw.setLeft((int)(0.02*width));
        views.get("lblok").vw.setWidth((int)((0.22*width) - (0.02*width)));
        views.get("lblok").vw.setTop((int)(0.44*height));
        views.get("lblok").vw.setHeight((int)((0.5*height) - (0.44*height)));
        views.get("rangdialog").vw.setLeft((int)(0.02*width));
        views.get("rangdialog").vw.setWidth((int)((0.77*width) - (0.02*width)));
        views.get("rangdialog").vw.setTop((int)(0.26*height));
        views.get("rangdialog").vw.setHeight((int)((0.34*height) - (0.26*height)));
        views.get("fontdialog").vw.setLeft((int)(0.02*width));
        views.get("fontdialog").vw.setWidth((int)((0.77*width) - (0.02*width)));
        views.get("fontdialog").vw.setTop((int)(0.34*height));
        views.get("fontdialog").vw.setHeight((int)((0.42*height) - (0.34*height)));
		
	}

}
