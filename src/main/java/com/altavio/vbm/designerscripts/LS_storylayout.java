package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Layout for the story screen: every view is placed as a fraction of the parent's width and
 * height, so the same proportions hold on any screen size.
 */
public class LS_storylayout {

	/**
	 * Each named view must be in the map, since a missing key makes views.get return null and the
	 * call throws. Calls run in order, so a later call that reads a view's size sees what earlier
	 * calls set.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		
		// Scaling runs first and the absolute positions below then override it, so only views or
		// properties not set later keep the scaled values.
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);
				
		views.get("toolbar").vw.setTop((int) (0d * height)); //set top for toolbar
		// Heights are written as bottom fraction minus top fraction and then cast, so a 1000 px
		// tall parent gives 80 px here. The cast truncates toward zero, which can leave a pixel
		// gap between stacked views.
		views.get("toolbar").vw.setHeight((int) (0.08d * height - (0d * height))); //set height for toolbar
		views.get("toolbar").vw.setLeft((int) (0d * width)); //set left for toolbar
		views.get("toolbar").vw.setWidth((int) (1d * width - (0d * width))); //set width for toolbar
		views.get("profile").vw.setTop((int) (0d * height)); //set top for profile
		views.get("profile").vw.setHeight((int) (0.08d * height - (0d * height))); //set height for profile
		views.get("profile").vw.setLeft((int) (0.12d * width)); //set left for profile
		// Spans 12% to 48% of the width; on a 1080 px parent that is left 129, width 388.
		views.get("profile").vw.setWidth((int) (0.48d * width - (0.12d * width))); //set width for profile
		views.get("iconvizeh").vw.setTop((int) (0d * height)); //set top for iconvizeh
		views.get("iconvizeh").vw.setHeight((int) (0.08d * height - (0d * height))); //set height for iconvizeh
		views.get("iconvizeh").vw.setLeft((int) (0.05d * width)); //set left for iconvizeh
		views.get("iconvizeh").vw.setWidth((int) (0.2d * width - (0.05d * width))); //set width for iconvizeh
		views.get("spinner").vw.setTop((int) (0d * height)); //set top for spinner
		views.get("spinner").vw.setHeight((int) (0.08d * height - (0d * height))); //set height for spinner
		views.get("spinner").vw.setLeft((int) (0.6d * width)); //set left for spinner
		views.get("spinner").vw.setWidth((int) (1d * width - (0.6d * width))); //set width for spinner
		views.get("fab").vw.setTop((int) (0.8d * height)); //set top for fab
		views.get("fab").vw.setHeight((int) (0.9d * height - (0.8d * height))); //set height for fab
		views.get("fab").vw.setLeft((int) (0.02d * width)); //set left for fab
		// Width copies the height set just above, so the fab stays square; moving this line before
		// setHeight would copy the pre-layout height.
		views.get("fab").vw.setWidth(views.get("fab").vw.getHeight()); //set width for fab
		
		views.get("ratingpnl").vw.setLeft((int) (0d * width)); //set left for ratingpnl
		views.get("ratingpnl").vw.setWidth((int) (1d * width - (0d * width))); //set width for ratingpnl
		// The rating panel covers the bottom 23% of the screen and overlaps the fab's band from
		// 80% to 90%.
		views.get("ratingpnl").vw.setTop((int) (0.77d * height)); //set top for ratingpnl
		views.get("ratingpnl").vw.setHeight((int) (1d * height - (0.77d * height))); //set height for ratingpnl
		//set top and left of label1rating+
		views.get("label1rating").vw.setLeft((int) (0d * width)); //set left for label1rating
		views.get("label1rating").vw.setWidth((int) (1d * width - (0d * width))); //set width for label1rating
		// Child views are given offsets from zero, so these positions appear to be taken inside
		// the rating panel rather than the screen, yet they still use the full screen height as
		// their base.
		views.get("label1rating").vw.setTop((int) (0d * height)); //set top for label1rating
		views.get("label1rating").vw.setHeight((int) (0.06d * height - (0d * height))); //set height for label1rating
		//set top and left of label1rating-
		//set top and left of ratpnlto+
		views.get("ratpnlto").vw.setLeft((int) (0.2d * width)); //set left for ratpnlto
		views.get("ratpnlto").vw.setWidth((int) (0.8d * width - (0.2d * width))); //set width for ratpnlto
		views.get("ratpnlto").vw.setTop((int) (0.06d * height)); //set top for ratpnlto
		views.get("ratpnlto").vw.setHeight((int) (0.15d * height - (0.06d * height))); //set height for ratpnlto
		//set top and left of ratpnlto-
		//set top and left of sabtnahayii+
		views.get("sabtnahayii").vw.setLeft((int) (0.2d * width)); //set left for sabtnahayii
		views.get("sabtnahayii").vw.setWidth((int) (0.8d * width - (0.2d * width))); //set width for sabtnahayii
		views.get("sabtnahayii").vw.setTop((int) (0.15d * height)); //set top for sabtnahayii
		views.get("sabtnahayii").vw.setHeight((int) (0.23d * height - (0.15d * height))); //set height for sabtnahayii
		//set top and left of sabtnahayii-
		views.get("selehlbl").vw.setTop((int) (0d * height)); //set top for selehlbl
		views.get("selehlbl").vw.setHeight((int) (0.08d * height - (0d * height))); //set height for selehlbl
		views.get("selehlbl").vw.setLeft((int) (0.85d * width)); //set left for selehlbl
		views.get("selehlbl").vw.setWidth((int) (0.95d * width - (0.85d * width))); //set width for selehlbl
		//set top and left of scroolcategori+
		views.get("scroolcategori").vw.setLeft((int) (0d * width)); //set left for scroolcategori
		views.get("scroolcategori").vw.setWidth((int) (1d * width - (0d * width))); //set width for scroolcategori
		// Starts at 18%, just below onvanstori (8% to 18%), and runs to the bottom, so it lies
		// under pnltab, which begins at 92%.
		views.get("scroolcategori").vw.setTop((int) (0.18d * height)); //set top for scroolcategori
		views.get("scroolcategori").vw.setHeight((int) (1d * height - (0.18d * height))); //set height for scroolcategori
		//set top and left of scroolcategori-
		views.get("onvanstori").vw.setLeft((int) (0.05d * width)); //set left for onvanstori
		views.get("onvanstori").vw.setWidth((int) (0.95d * width - (0.05d * width))); //set width for onvanstori
		views.get("onvanstori").vw.setTop((int) (0.08d * height)); //set top for onvanstori
		views.get("onvanstori").vw.setHeight((int) (0.18d * height - (0.08d * height))); //set height for onvanstori
		//set top and left of onvanstori-
		
	
	views.get("progress_studiomjt1").vw.setLeft((int) (0.5d*width - (views.get("progress_studiomjt1").vw.getWidth()/2))); //set left for progress_studiomjt1
	views.get("progress_studiomjt1").vw.setTop((int) (0.5d*height - (views.get("progress_studiomjt1").vw.getHeight()/2))); //set top for progress_studiomjt1	
	//set top and left of pnltab+
	views.get("pnltab").vw.setLeft((int) (0d * width)); //set left for pnltab
	views.get("pnltab").vw.setWidth((int) (1d * width - (0d * width))); //set width for pnltab
	views.get("pnltab").vw.setTop((int) (0.92d * height)); //set top for pnltab
	views.get("pnltab").vw.setHeight((int) (1d * height - (0.92d * height))); //set height for pnltab
	//set top and left of pnltab-

}
}
