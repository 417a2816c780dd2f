/*
 * Lays out the product editor screen after all views are scaled. A header row of square buttons
 * goes at 2–10% of the height, and pnlimage is fitted between btnback and btnsave. A row of tab
 * labels, each a seventh of the width, is chained left to right, and the dialog views get fixed
 * fractions of the screen. Many bounds are read back from views set earlier in the method, so
 * statement order matters: a line moved ahead of the one that sets the value it reads would use
 * the scaled value instead.
 */
package com.altavio.vbm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

	public class LS_frmproductinfo{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // pnlimage gets its vertical band here, 12–90% of height; its left and width are set
        // later, once btnback and btnsave are placed.
        views.get("pnlimage").vw.setTop((int)(0.12*height));
        views.get("pnlimage").vw.setHeight((int)((0.9*height) - (0.12*height)));
        views.get("pnlheader").vw.setTop((int)(0.0*height));
        views.get("pnlheader").vw.setHeight((int)((0.08*height) - (0.0*height)));
        views.get("pnlfont").vw.setTop((int)(0.0*height));
        views.get("pnlfont").vw.setHeight((int)((1.0*height) - (0.0*height)));
        views.get("pnlfont").vw.setLeft((int)(0.0*width));
        views.get("pnlfont").vw.setWidth((int)((1.0*width) - (0.0*width)));
        views.get("svfont").vw.setTop((int)(0.12*height));
        views.get("svfont").vw.setHeight((int)((0.87*height) - (0.12*height)));
        views.get("svfont").vw.setLeft((int)(0.0*width));
        views.get("svfont").vw.setWidth((int)((1.0*width) - (0.0*width)));
        views.get("label3").vw.setTop((int)(0.01*height));
        views.get("label3").vw.setHeight((int)((0.11*height) - (0.01*height)));
        views.get("label3").vw.setLeft((int)(0.05*width));
        views.get("label3").vw.setWidth((int)((0.95*width) - (0.05*width)));
        views.get("btncancel2").vw.setTop((int)(0.89*height));
        views.get("btncancel2").vw.setHeight((int)((0.97*height) - (0.89*height)));
        views.get("btncancel2").vw.setLeft((int)(0.02*width));
        views.get("btncancel2").vw.setWidth((int)((0.98*width) - (0.02*width)));
        views.get("label2").vw.setLeft((int)(0.2*width));
        views.get("label2").vw.setWidth((int)((0.82*width) - (0.2*width)));
        // Each header button first gets a height of 8% of the screen height, and then that height
        // is replaced by the button's own width, so the later setHeight wins and the button is
        // square.
        views.get("btnsave").vw.setTop((int)(0.02*height));
        views.get("btnsave").vw.setHeight((int)((0.1*height) - (0.02*height)));
        views.get("btnsave").vw.setLeft((int)(0.85*width));
        views.get("btnsave").vw.setHeight((int)(views.get("btnsave").vw.getWidth()));
        views.get("btnback").vw.setTop((int)(0.02*height));
        views.get("btnback").vw.setHeight((int)((0.1*height) - (0.02*height)));
        views.get("btnback").vw.setLeft((int)(0.02*width));
        views.get("btnback").vw.setHeight((int)(views.get("btnback").vw.getWidth()));
        views.get("btnadd").vw.setTop((int)(0.02*height));
        views.get("btnadd").vw.setHeight((int)((0.1*height) - (0.02*height)));
        views.get("btnadd").vw.setLeft((int)(0.02*width));
        views.get("btnadd").vw.setHeight((int)(views.get("btnadd").vw.getWidth()));
        views.get("fab").vw.setTop((int)(0.02*height));
        views.get("fab").vw.setHeight((int)((0.1*height) - (0.02*height)));
        // fab's left is btnadd's width plus 6% of the width; with btnadd's left at 2% that leaves a 4% gap.
        views.get("fab").vw.setLeft((int)(views.get("btnadd").vw.getWidth() + (0.06*width)));
        views.get("fab").vw.setHeight((int)(views.get("fab").vw.getWidth()));
        views.get("btnundo").vw.setTop((int)(0.02*height));
        views.get("btnundo").vw.setHeight((int)((0.1*height) - (0.02*height)));
        // btnundo's left adds btnadd's width, btnundo's own current width and 10% of the width;
        // with both buttons 100 wide on a 1000-wide screen, it lands at 300.
        views.get("btnundo").vw.setLeft((int)(views.get("btnadd").vw.getWidth() + views.get("btnundo").vw.getWidth() + (0.1*width)));
        views.get("btnundo").vw.setHeight((int)(views.get("btnundo").vw.getWidth()));
        // label2 copies btnsave's final top and height, where the height equals btnsave's width,
        // so label2 lines up with the header row.
        views.get("label2").vw.setTop(views.get("btnsave").vw.getTop());
        views.get("label2").vw.setHeight(views.get("btnsave").vw.getHeight());
        // pnlimage starts 10% of the width to the right of btnback's left and ends 10% of the
        // width before btnsave's right edge. With btnback at 20, and btnsave at 850 and 100 wide,
        // on a 1000-wide screen, the left is 120 and the width is 950 - 100 - 120 = 730.
        views.get("pnlimage").vw.setLeft((int)(views.get("btnback").vw.getLeft() + (0.1*width)));
        views.get("pnlimage").vw.setWidth((int)((views.get("btnsave").vw.getLeft() + views.get("btnsave").vw.getWidth())  - (0.1*width) - (views.get("btnback").vw.getLeft() + (0.1*width))));
        // Centres pb1 horizontally on the screen using its current width, which the integer
        // division halves.
        views.get("pb1").vw.setLeft((int)((0.5*width) - (views.get("pb1").vw.getWidth()/2)));
        // Centres pb1 vertically on pnlimage.
        views.get("pb1").vw.setTop((int)((views.get("pnlimage").vw.getTop() + (views.get("pnlimage").vw.getHeight()/2.0)) - (views.get("pb1").vw.getHeight()/2.0)));
        // Each tab label is a seventh of the screen width; at width 1000 that is 142 after
        // truncation.
        views.get("lbltext").vw.setWidth((int)((1.0*width)/7.0));
        views.get("lblunderline").vw.setWidth(views.get("lbltext").vw.getWidth());
        views.get("lbltext").vw.setLeft(0);
        views.get("lblfilter").vw.setWidth(views.get("lbltext").vw.getWidth());
        views.get("bacground").vw.setWidth(views.get("lbltext").vw.getWidth());
        views.get("lblemoji").vw.setWidth(views.get("lbltext").vw.getWidth());
        views.get("lblshape").vw.setWidth(views.get("lbltext").vw.getWidth());
        // The tabs are chained, with each left set to the previous tab's left plus its width, in
        // the order lbltext, lblfilter, lblshape, lblstickers, lblemoji, bacground and then
        // colorsafhe, so each line needs the one before it to have run.
        views.get("lblfilter").vw.setLeft(views.get("lbltext").vw.getLeft() + views.get("lbltext").vw.getWidth());
        // lblstickers copies lblfilter's width, which was set from lbltext's width above.
        views.get("lblstickers").vw.setWidth(views.get("lblfilter").vw.getWidth());
        views.get("lblshape").vw.setLeft(views.get("lblfilter").vw.getLeft() + views.get("lblfilter").vw.getWidth());
        views.get("lblstickers").vw.setLeft(views.get("lblshape").vw.getLeft() + views.get("lblshape").vw.getWidth());
        views.get("lblemoji").vw.setLeft(views.get("lblstickers").vw.getLeft() + views.get("lblstickers").vw.getWidth());
        views.get("bacground").vw.setLeft(views.get("lblemoji").vw.getLeft() + views.get("lblemoji").vw.getWidth());
		views.get("colorsafhe").vw.setLeft(views.get("bacground").vw.getLeft() + views.get("bacground").vw.getWidth());
        // lblunderline takes lblemoji's left and the shared tab width, so it sits under that tab.
        views.get("lblunderline").vw.setLeft(views.get("lblemoji").vw.getLeft());
        // The dialog views below use fixed fractions of the whole screen and do not depend on the
        // header or the tabs; lblok spans 2–22% of the width and lblno spans 22–45%, both on the
        // same 24–32% band.
        views.get("pload").vw.setLeft((int)(0.1*width));
        views.get("pload").vw.setWidth((int)((0.9*width) - (0.1*width)));
        views.get("pload").vw.setTop((int)(0.35*height));
        views.get("pload").vw.setHeight((int)((0.68*height) - (0.35*height)));
        views.get("txtentry").vw.setLeft((int)(0.02*width));
        views.get("txtentry").vw.setWidth((int)((0.77*width) - (0.02*width)));
        views.get("txtentry").vw.setTop((int)(0.01*height));
        views.get("txtentry").vw.setHeight((int)((0.24*height) - (0.01*height)));
        views.get("lblno").vw.setLeft((int)(0.22*width));
        views.get("lblno").vw.setWidth((int)((0.45*width) - (0.22*width)));
        views.get("lblno").vw.setTop((int)(0.24*height));
        views.get("lblno").vw.setHeight((int)((0.32*height) - (0.24*height)));
        views.get("panel1dialogkhoroj").vw.setLeft((int)(0.0*width));
        views.get("panel1dialogkhoroj").vw.setWidth((int)((1.0*width) - (0.0*width)));
        views.get("panel1dialogkhoroj").vw.setTop((int)(0.0*height));
        views.get("panel1dialogkhoroj").vw.setHeight((int)((1.0*height) - (0.0*height)));
        views.get("lblok").vw.setLeft((int)(0.02*width));
        views.get("lblok").vw.setWidth((int)((0.22*width) - (0.02*width)));
        views.get("lblok").vw.setTop((int)(0.24*height));
        views.get("lblok").vw.setHeight((int)((0.32*height) - (0.24*height)));
        views.get("pnltab").vw.setLeft((int)(0.0*width));
        views.get("pnltab").vw.setWidth((int)((1.0*width) - (0.0*width)));
        views.get("pnltab").vw.setTop((int)(0.92*height));
        views.get("pnltab").vw.setHeight((int)((1.2*height) - (0.92*height)));
		
	}

}
