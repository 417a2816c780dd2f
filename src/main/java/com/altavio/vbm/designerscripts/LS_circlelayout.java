/*
 * Lays out the circle layout by first scaling every view at a rate of 0.30, then stretching
 * circularprogressbar1 over the full given width and height; the absolute bounds come after
 * scaleAll, so they take precedence.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

	public class LS_circlelayout{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.30);
		LayoutBuilder.scaleAll(views);
        views.get("circularprogressbar1").vw.setLeft(0);
        views.get("circularprogressbar1").vw.setWidth((int)((width) - (0)));
        views.get("circularprogressbar1").vw.setTop(0);
        views.get("circularprogressbar1").vw.setHeight((int)((height) - (0)));
		
	}

}
