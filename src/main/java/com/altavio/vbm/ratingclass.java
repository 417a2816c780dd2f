/*
 * Builds a five-star rating control inside a given panel. _initialize lays out five square image
 * views side by side. It paints the first rating stars with the selected bitmap and the rest with
 * the unselected one, and tags each view with its 1-based star number. _imgmap mirrors that state
 * as one Boolean per star number, so _initialize must run before any click, because the click
 * handler reads the tags and map entries it sets. Each click goes to _imageview_click, which
 * updates the images and the map. _getstars then counts the true entries, returns the count and
 * passes it on to the stori module.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ratingclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances. It is filled by reflection on the class when the
     * first instance initializes, then reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets the fields through _class_globals. In
     * shell mode that method is called by reflection instead of through a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.altavio.vbm.ratingclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ratingclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
/**
 * Maps each star number (Integer 1 to 5) to its Boolean selected flag. It is filled by _initialize
 * and updated by each click.
 */
public anywheresoftware.b4a.objects.collections.Map _imgmap = null;
/**
 * The five star views, where index i shows star i+1. The array length sets the star count used for
 * layout, clamping and loop limits.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imgview = null;
/**
 * Side length in pixels of each square star cell, set from the panel width in _initialize.
 */
public int _width = 0;
public int _height = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _selected = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _notselected = null;
public main _main = null;
public starter _starter = null;
public stori _stori = null;
public stori2 _stori2 = null;
public mycode _mycode = null;
public storymaker _storymaker = null;
public callto _callto = null;
public actpictureshow _actpictureshow = null;
public actfilter _actfilter = null;
public firebasemessaging _firebasemessaging = null;
public library _library = null;
public variables _variables = null;
public httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_imgmap = new anywheresoftware.b4a.objects.collections.Map();
// Only the wrappers are created here; the views themselves are initialized and added to the panel
// in _initialize.
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (5)];
{
int count = _imgview.length;
for (int index = 0;index < count;index++) {
_imgview[index] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_width = 0;
_height = 0;
_selected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_notselected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Counts the map values equal to true, so the result is 0 to 5 whichever stars are set. The count
 * goes to stori's ratingshow through a delayed call, which runs after the current event finishes,
 * and is also logged.
 */
public int  _getstars() throws Exception{
int _stars = 0;
BA.IterableList _values = null;
int _index = 0;
int _count = 0;
boolean _v = false;
_stars = (int) (0);
// count the stars that are currently selected
_values = _imgmap.Values();
_count = _values.getSize();
for (_index = 0; _index < _count; _index++) {
_v = BA.ObjectToBoolean(_values.Get(_index));
if (_v==__c.True) { 
_stars = (int) (_stars+1);
}
}
__c.CallSubDelayed2(ba,(Object)(stori.getObject()),"ratingshow",(Object)(_stars));
__c.LogImpl("011272200",BA.NumberToString(_stars),__c.Colors.Red);
return _stars;
}
/**
 * Handles clicks on any star view; the sender's tag gives the star number. Clicking an already
 * selected star clears every star to its right, so the rating drops to that star. Clicking an
 * unselected star marks it and all stars to its left as selected. For example, with four selected,
 * a click on star 2 clears indexes 2 to 4 and map keys 3 to 5, giving 2. With two selected, a
 * click on star 4 sets keys 1 to 4, giving 4.
 */
public String  _imageview_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _clickedstar = null;
int _i = 0;
_clickedstar = new anywheresoftware.b4a.objects.ImageViewWrapper();
_clickedstar.setObject((android.widget.ImageView)(__c.Sender(ba)));
// tags are 1-based star numbers
switch ((int) (BA.ObjectToNumber(_clickedstar.getTag()) - 1)) {
case 0: {
// Map keys and tags are both Integer objects, so Get finds the entry stored for this star in
// _initialize.
if (_imgmap.Get(_clickedstar.getTag()).equals(true)) { 
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
// The loop visits indexes 1 to 4, and switchObjectToInt returns -1 for any index not listed. Only
// the listed indexes are repainted: here all four, stars 2 to 5.
for (_i = (int) (1); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
switch (BA.switchObjectToInt(_i,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: case 1: case 2: case 3: {
_imgview[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
 // This break leaves only the inner switch, not the for loop, so the loop goes on to the next
 // index.
 if (true) break;
}
}
;
 }
};
// Star 1 keeps its true entry, so the count after this branch is 1. Every branch either keeps the
// clicked star selected or selects it, so a click never yields a count of zero.
_imgmap.Put((Object)(2),(Object)(__c.False));
_imgmap.Put((Object)(3),(Object)(__c.False));
_imgmap.Put((Object)(4),(Object)(__c.False));
_imgmap.Put((Object)(5),(Object)(__c.False));
 }else {
_clickedstar.SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
 };
 break; }
case 1: {
if (_imgmap.Get(_clickedstar.getTag()).equals(true)) { 
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_i = (int) (1); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Only indexes 2 to 4 match here, so stars 1 and 2 keep their images.
switch (BA.switchObjectToInt(_i,(int) (2),(int) (3),(int) (4))) {
case 0: case 1: case 2: {
_imgview[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
 if (true) break;
}
}
;
 }
};
_imgmap.Put((Object)(3),(Object)(__c.False));
_imgmap.Put((Object)(4),(Object)(__c.False));
_imgmap.Put((Object)(5),(Object)(__c.False));
 }else {
_clickedstar.SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
_imgmap.Put((Object)(2),(Object)(__c.True));
 };
 break; }
case 2: {
if (_imgmap.Get(_clickedstar.getTag()).equals(true)) { 
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_i = (int) (1); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
switch (BA.switchObjectToInt(_i,(int) (3),(int) (4))) {
case 0: case 1: {
_imgview[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
 if (true) break;
}
}
;
 }
};
_imgmap.Put((Object)(4),(Object)(__c.False));
_imgmap.Put((Object)(5),(Object)(__c.False));
 }else {
// Stars 2 and 3 (index 1 and the sender) are repainted; index 0 (star 1) is left as is.
_imgview[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_clickedstar.SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
_imgmap.Put((Object)(2),(Object)(__c.True));
_imgmap.Put((Object)(3),(Object)(__c.True));
 };
 break; }
case 3: {
if (_imgmap.Get(_clickedstar.getTag()).equals(true)) { 
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_i = (int) (1); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Only index 4 matches here, so star 5 alone is cleared.
switch (BA.switchObjectToInt(_i,(int) (4))) {
case 0: {
_imgview[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
 if (true) break;
}
}
;
 }
};
_imgmap.Put((Object)(5),(Object)(__c.False));
 }else {
_imgview[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgview[(int) (2)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_clickedstar.SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
_imgmap.Put((Object)(2),(Object)(__c.True));
_imgmap.Put((Object)(3),(Object)(__c.True));
_imgmap.Put((Object)(4),(Object)(__c.True));
 };
 break; }
case 4: {
// A click on star 5 while it is already selected changes nothing, though the count is still
// refreshed below.
if (_imgmap.Get(_clickedstar.getTag()).equals(true)) { 
 }else {
_imgview[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgview[(int) (2)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgview[(int) (3)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_clickedstar.SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
_imgmap.Put((Object)(2),(Object)(__c.True));
_imgmap.Put((Object)(3),(Object)(__c.True));
_imgmap.Put((Object)(4),(Object)(__c.True));
_imgmap.Put((Object)(5),(Object)(__c.True));
 };
 break; }
}
;
// Runs after every click, including clicks that changed nothing, so stori receives the current
// count each time.
_getstars();
return "";
}
/**
 * Sets up the control in panel1 with the two bitmaps. rating is the initial number of selected
 * stars, and enable decides whether the stars accept taps. The panel must already have its final
 * width, because the cell size is taken from it here.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _selectedpic,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _notselectedpic,int _rating,boolean _enable) throws Exception{
innerInitialize(_ba);
int _x = 0;
_mainpanel = _panel1;
_imgmap.Initialize();
// square cells, one per star across the panel width
_width = (int) (_mainpanel.getWidth()/(double)_imgview.length);
// For a panel 500 pixels wide, each cell is 100 by 100. A width of 503 gives 100.6, which is
// truncated to 100 and leaves 3 pixels unused at the right.
_height = _width;
_selected = _selectedpic;
_notselected = _notselectedpic;
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
// The event prefix ImageView routes each view's click to _imageview_click.
_imgview[_x].Initialize(ba,"ImageView");
 }
};
// Stars sit in one row at x = 0, w, 2w, 3w and 4w, all against the top edge of the panel.
_mainpanel.AddView((android.view.View)(_imgview[(int) (0)].getObject()),(int) (0),(int) (0),_width,_height);
_mainpanel.AddView((android.view.View)(_imgview[(int) (1)].getObject()),_width,(int) (0),_width,_height);
_mainpanel.AddView((android.view.View)(_imgview[(int) (2)].getObject()),(int) (_width*2),(int) (0),_width,_height);
_mainpanel.AddView((android.view.View)(_imgview[(int) (3)].getObject()),(int) (_width*3),(int) (0),_width,_height);
_mainpanel.AddView((android.view.View)(_imgview[(int) (4)].getObject()),(int) (_width*4),(int) (0),_width,_height);
// A rating of zero still shows one selected star rather than none.
if (_rating==0) { 
_rating = (int) (1);};
// Ratings above 5 are cut to 5. A negative rating matches no case below, so no view gets an image,
// map entry or tag.
if (_rating>_imgview.length) { 
_rating = _imgview.length;};
switch (BA.switchObjectToInt(_rating,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
// Rating 1 selects star 1 and leaves stars 2 to 5 unselected, each tagged with its number.
case 0: {
_imgview[(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(1),(Object)(__c.True));
_imgview[(int) (0)].setTag((Object)(1));
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (1); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.False));
_imgview[_x].setTag((Object)(_x+1));
 }
};
 break; }
case 1: {
{
final int step = 1;
// With rating 2, indexes 0..1 get the selected image with tags 1..2 and the second loop starts at
// index 2.
final int limit = (int) (_rating-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.True));
_imgview[_x].setTag((Object)(_x+1));
 }
};
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (2); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.False));
_imgview[_x].setTag((Object)(_x+1));
 }
};
 break; }
// Rating 3 selects indexes 0 to 2 and leaves 3 and 4 unselected. Every case writes all five map
// entries and tags, split between its two loops.
case 2: {
{
final int step = 1;
final int limit = (int) (_rating-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.True));
_imgview[_x].setTag((Object)(_x+1));
 }
};
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (3); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.False));
_imgview[_x].setTag((Object)(_x+1));
 }
};
 break; }
case 3: {
{
final int step = 1;
final int limit = (int) (_rating-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.True));
_imgview[_x].setTag((Object)(_x+1));
 }
};
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (4); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_notselected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.False));
_imgview[_x].setTag((Object)(_x+1));
 }
};
 break; }
// Rating 5 selects all five stars, so no unselected loop follows.
case 4: {
{
final int step = 1;
final int limit = (int) (_rating-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
_imgview[_x].SetBackgroundImageNew((android.graphics.Bitmap)(_selected.getObject()));
_imgmap.Put((Object)(_x+1),(Object)(__c.True));
_imgview[_x].setTag((Object)(_x+1));
 }
};
 break; }
}
;
{
final int step = 1;
final int limit = (int) (_imgview.length-1);
for (_x = (int) (0); (step > 0 && _x <= limit) || (step < 0 && _x >= limit); _x = ((int)(0 + _x + step)) ) {
// Applies to all five views whatever the rating. With enable false the views are disabled and do
// not respond to taps, so the rating stays at its initial value.
_imgview[_x].setGravity(__c.Gravity.FILL);
_imgview[_x].setEnabled(_enable);
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
