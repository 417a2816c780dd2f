package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Layout for the text settings dialog. Each label sits on the right from 40% to 79%, and each
 * control takes the band directly below its label from 2% to 79%.
 */
public class LS_tanzimatmatndialog {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);
		
		//set top and left of pnltanzimmatndialog+
		views.get("pnltanzimmatndialog").vw.setLeft((int) (0.1d * width)); //set left for pnltanzimmatndialog
		views.get("pnltanzimmatndialog").vw.setWidth((int) (0.9d * width - (0.1d * width))); //set width for pnltanzimmatndialog
		views.get("pnltanzimmatndialog").vw.setTop((int) (0.06d * height)); //set top for pnltanzimmatndialog
		// The panel is inset 10% on each side and 6% top and bottom. The children below use
		// offsets starting at zero, yet they are still fractions of the full parent size.
		views.get("pnltanzimmatndialog").vw.setHeight((int) (0.94d * height - (0.06d * height))); //set height for pnltanzimmatndialog
		//set top and left of pnltanzimmatndialog-
		//set top and left of lbltagheermatn+
		views.get("lbltagheermatn").vw.setLeft((int) (0.4d * width)); //set left for lbltagheermatn
		views.get("lbltagheermatn").vw.setWidth((int) (0.79d * width - (0.4d * width))); //set width for lbltagheermatn
		views.get("lbltagheermatn").vw.setTop((int) (0d * height)); //set top for lbltagheermatn
		views.get("lbltagheermatn").vw.setHeight((int) (0.06d * height - (0d * height))); //set height for lbltagheermatn
		//set top and left of lbltagheermatn-
		//set top and left of textagheermatn+
		views.get("textagheermatn").vw.setLeft((int) (0.02d * width)); //set left for textagheermatn
		views.get("textagheermatn").vw.setWidth((int) (0.79d * width - (0.02d * width))); //set width for textagheermatn
		views.get("textagheermatn").vw.setTop((int) (0.06d * height)); //set top for textagheermatn
		// Shares its top at 6% with the bottom of lbltagheermatn, so the label and the text box
		// touch with no gap.
		views.get("textagheermatn").vw.setHeight((int) (0.29d * height - (0.06d * height))); //set height for textagheermatn
		//set top and left of textagheermatn-
		views.get("leftchin").vw.setLeft((int) (0.02d * width)); //set left for leftchin
		// leftchin, vasatchin and rightchin sit side by side over 2 to 10, 10 to 18 and 18 to 26
		// percent, each 8% wide, on the same row as the title label.
		views.get("leftchin").vw.setWidth((int) (0.1d * width - (0.02d * width))); //set width for leftchin
		views.get("leftchin").vw.setTop((int) (0d * height)); //set top for leftchin
		views.get("leftchin").vw.setHeight((int) (0.06d * height - (0d * height))); //set height for leftchin
		views.get("vasatchin").vw.setLeft((int) (0.1d * width)); //set left for vasatchin
		views.get("vasatchin").vw.setWidth((int) (0.18d * width - (0.1d * width))); //set width for vasatchin
		views.get("vasatchin").vw.setTop((int) (0d * height)); //set top for vasatchin
		views.get("vasatchin").vw.setHeight((int) (0.06d * height - (0d * height))); //set height for vasatchin
		views.get("rightchin").vw.setLeft((int) (0.18d * width)); //set left for rightchin
		views.get("rightchin").vw.setWidth((int) (0.26d * width - (0.18d * width))); //set width for rightchin
		views.get("rightchin").vw.setTop((int) (0d * height)); //set top for rightchin
		views.get("rightchin").vw.setHeight((int) (0.06d * height - (0d * height))); //set height for rightchin
		//set top and left of lbltaghiirrang+
		views.get("lbltaghiirrang").vw.setLeft((int) (0.4d * width)); //set left for lbltaghiirrang
		views.get("lbltaghiirrang").vw.setWidth((int) (0.79d * width - (0.4d * width))); //set width for lbltaghiirrang
		views.get("lbltaghiirrang").vw.setTop((int) (0.3d * height)); //set top for lbltaghiirrang
		// The rows follow one another: label 6%, control about 9%, and this label starts at 30%
		// after a 1% gap below the text box.
		views.get("lbltaghiirrang").vw.setHeight((int) (0.36d * height - (0.3d * height))); //set height for lbltaghiirrang
		//set top and left of lbltaghiirrang-
		//set top and left of scroolrang+
		views.get("scroolrang").vw.setLeft((int) (0.02d * width)); //set left for scroolrang
		views.get("scroolrang").vw.setWidth((int) (0.79d * width - (0.02d * width))); //set width for scroolrang
		views.get("scroolrang").vw.setTop((int) (0.36d * height)); //set top for scroolrang
		views.get("scroolrang").vw.setHeight((int) (0.45d * height - (0.36d * height))); //set height for scroolrang
		//set top and left of scroolrang-
		//set top and left of lblfonttaghher+
		views.get("lblfonttaghher").vw.setLeft((int) (0.4d * width)); //set left for lblfonttaghher
		views.get("lblfonttaghher").vw.setWidth((int) (0.79d * width - (0.4d * width))); //set width for lblfonttaghher
		views.get("lblfonttaghher").vw.setTop((int) (0.45d * height)); //set top for lblfonttaghher
		views.get("lblfonttaghher").vw.setHeight((int) (0.51d * height - (0.45d * height))); //set height for lblfonttaghher
		//set top and left of lblfonttaghher-
		//set top and left of scroolfont+
		views.get("scroolfont").vw.setLeft((int) (0.02d * width)); //set left for scroolfont
		views.get("scroolfont").vw.setWidth((int) (0.79d * width - (0.02d * width))); //set width for scroolfont
		views.get("scroolfont").vw.setTop((int) (0.51d * height)); //set top for scroolfont
		views.get("scroolfont").vw.setHeight((int) (0.6d * height - (0.51d * height))); //set height for scroolfont
		//set top and left of scroolfont-
		//set top and left of lbltaghhersize+
		views.get("lbltaghhersize").vw.setLeft((int) (0.4d * width)); //set left for lbltaghhersize
		views.get("lbltaghhersize").vw.setWidth((int) (0.79d * width - (0.4d * width))); //set width for lbltaghhersize
		views.get("lbltaghhersize").vw.setTop((int) (0.6d * height)); //set top for lbltaghhersize
		views.get("lbltaghhersize").vw.setHeight((int) (0.66d * height - (0.6d * height))); //set height for lbltaghhersize
		//set top and left of lbltaghhersize-
		//set top and left of seektaghhersize+
		views.get("seektaghhersize").vw.setLeft((int) (0.02d * width)); //set left for seektaghhersize
		views.get("seektaghhersize").vw.setWidth((int) (0.79d * width - (0.02d * width))); //set width for seektaghhersize
		views.get("seektaghhersize").vw.setTop((int) (0.66d * height)); //set top for seektaghhersize
		// The seek bar row is 7% tall instead of 9%, ending at 73%; seekbaralpha then takes 74% to
		// 81%, above the buttons at 82%.
		views.get("seektaghhersize").vw.setHeight((int) (0.73d * height - (0.66d * height))); //set height for seektaghhersize
		//set top and left of seektaghhersize-
		//set top and left of seekbaralpha+
		// The alpha slider has no title: it takes the band between the size slider and the buttons.
		views.get("seekbaralpha").vw.setLeft((int) (0.02d * width)); //set left for seekbaralpha
		views.get("seekbaralpha").vw.setWidth((int) (0.79d * width - (0.02d * width))); //set width for seekbaralpha
		views.get("seekbaralpha").vw.setTop((int) (0.74d * height)); //set top for seekbaralpha
		views.get("seekbaralpha").vw.setHeight((int) (0.81d * height - (0.74d * height))); //set height for seekbaralpha
		//set top and left of seekbaralpha-
		//set top and left of lbloktanzimamatn+
		views.get("lbloktanzimamatn").vw.setLeft((int) (0.02d * width)); //set left for lbloktanzimamatn
		// The OK and cancel labels share the 82% to 88% row and meet at 22% of the width.
		views.get("lbloktanzimamatn").vw.setWidth((int) (0.22d * width - (0.02d * width))); //set width for lbloktanzimamatn
		views.get("lbloktanzimamatn").vw.setTop((int) (0.82d * height)); //set top for lbloktanzimamatn
		views.get("lbloktanzimamatn").vw.setHeight((int) (0.88d * height - (0.82d * height))); //set height for lbloktanzimamatn
		//set top and left of lbloktanzimamatn-
		//set top and left of lblnotanzimmatn+
		views.get("lblnotanzimmatn").vw.setLeft((int) (0.22d * width)); //set left for lblnotanzimmatn
		views.get("lblnotanzimmatn").vw.setWidth((int) (0.42d * width - (0.22d * width))); //set width for lblnotanzimmatn
		views.get("lblnotanzimmatn").vw.setTop((int) (0.82d * height)); //set top for lblnotanzimmatn
		views.get("lblnotanzimmatn").vw.setHeight((int) (0.88d * height - (0.82d * height))); //set height for lblnotanzimmatn
		//set top and left of lblnotanzimmatn-

}
}
