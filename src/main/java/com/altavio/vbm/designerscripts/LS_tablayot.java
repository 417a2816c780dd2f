package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Layout for the tab strip: three icons share one vertical band while the panel fills the full
 * height.
 */
public class LS_tablayot {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);
		
		//set top and left of panel1+
		views.get("panel1").vw.setTop((int) (0d * height)); //set top for panel1
		views.get("panel1").vw.setHeight((int) (1d * height - (0d * height))); //set height for panel1
		//set top and left of panel1-
		views.get("imgtab1").vw.setTop((int) (0.1d * height)); //set top for imgtab1
		// The icons run from 10% to 90% of the height, so a 100 px strip gives top 10, height 80.
		views.get("imgtab1").vw.setHeight((int) (0.9d * height - (0.1d * height))); //set height for imgtab1
		views.get("imgtab4").vw.setTop((int) (0.1d * height)); //set top for imgtab4
		views.get("imgtab4").vw.setHeight((int) (0.9d * height - (0.1d * height))); //set height for imgtab4
		views.get("imgtab2").vw.setTop((int) (0.1d * height)); //set top for imgtab2
		views.get("imgtab2").vw.setHeight((int) (0.9d * height - (0.1d * height))); //set height for imgtab2
		//set top and left of imgtab1+
		views.get("imgtab1").vw.setLeft((int) (0.11d * width)); //set left for imgtab1
		// Each icon is 13% of the width, and the lefts at 11%, 44% and 76% space the three evenly;
		// at 1080 px each is about 140 px wide.
		views.get("imgtab1").vw.setWidth((int) (0.24d * width - (0.11d * width))); //set width for imgtab1
		//set top and left of imgtab1-
		//set top and left of imgtab4+
		views.get("imgtab4").vw.setLeft((int) (0.44d * width)); //set left for imgtab4
		views.get("imgtab4").vw.setWidth((int) (0.57d * width - (0.44d * width))); //set width for imgtab4
		//set top and left of imgtab4-
		//set top and left of imgtab2+
		views.get("imgtab2").vw.setLeft((int) (0.76d * width)); //set left for imgtab2
		views.get("imgtab2").vw.setWidth((int) (0.89d * width - (0.76d * width))); //set width for imgtab2
		//set top and left of imgtab2-

}
}
