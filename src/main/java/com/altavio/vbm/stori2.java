/*
 * Runs one list screen of the app on the B4A runtime. onCreate builds the shared processBA once
 * per process and an empty BALayout, WaitForLayout polls until that layout is measured, and
 * afterFirstLayout then makes the activity's own BA and raises globals, activity_create and
 * activity_resume in that order. activity_create sends two requests through down for the kind held
 * in the static _value, which the caller sets before starting the screen. _load2 turns a category
 * answer into spinner entries plus the parallel _categoryids list, and _readproduct turns an item
 * answer into _listitems, which the hitexlist callbacks read by position to build, bind and open
 * cards.
 */
package com.altavio.vbm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * List screen of one kind ("story" or "post", in _value): the kind's categories in the spinner and
 * its items as cards; a tap opens the item in storymaker.
 */
public class stori2 extends Activity implements B4AActivity{
	/**
	 * The instance on screen. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set; every static event sub reaches its views through it.
	 */
	public static stori2 mostCurrent;
	/**
	 * Guard so that WaitForLayout finishes only once for each creation. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first creation in
	 * the process and is set false right after.
	 */
	static boolean isFirst = true;
    
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance, so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return stori2.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before anything else so that WaitForLayout and afterFirstLayout act on this instance
		// and not on an older one.
		mostCurrent = this;
		// processBA is static, so it is built only on the first creation in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.stori2");
			processBA.loadHtSubs(this.getClass());
	        // The screen density goes to BALayout so that dip values scale to pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Reached only when processBA already existed, that is, when the screen is being
			// created again in the same process.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stori2).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
		if (!includeTitle) {
        	// requestFeature has to run before setContentView, or the window rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
    // Drops the reference to any earlier activityBA. afterFirstLayout sets it again once the new
    // one exists.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout started below runs its setup for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts only when startFromActivity returns true; otherwise the starter
        // service is started first and releases wl after its create.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is null when the activity paused before it was laid out. Polling stops
            // in that case.
            if (mostCurrent == null)
                return;
            
			// A width of zero means the layout has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a run of WaitForLayout that is still queued returns at once
			// instead of creating the screen twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout. Only the
        // current instance goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.stori2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals and then globals must run before activity_create, because _globals
        // creates _bdw and the other wrappers that _activity_create uses at once.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (stori2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If handling create made another instance current, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stori2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran for this instance, so there is no
        // event to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stori2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stori2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is kept, so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) {
            // The resume event is posted and runs after onResume returns. ResumeMessage holds only
            // a weak reference to the activity.
            BA.handler.post(new ResumeMessage(mostCurrent)); 
		}
	}
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops the message if the activity paused again or another instance came to the front
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stori2) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals of the package's main class by reflection. Any
            // failure, such as a missing class or method, is rethrown as a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The kind shown. oncreateviewholder compares it with "post", and it is passed to every down
 * request and to storymaker. _process_globals resets it to "".
 */
public static String _value = "";
public mellalix.nice.spinner.Mellalix_NiceSpinner _spinner = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroolcategori = null;
public mjt.wrapper.ProgressWheelWrapper _progress_studiomjt1 = null;
public com.glide.Hitex_Glide _gl = null;
public com.altavio.vbm.down _bdw = null;
/**
 * One "<!>"-joined string per item of the latest _readproduct answer. The item's position in the
 * list is its position in the recycler.
 */
public anywheresoftware.b4a.objects.collections.List _listitems = null;
/**
 * The index matches the spinner position. Entry 0 is the empty id that stands for all categories.
 */
public anywheresoftware.b4a.objects.collections.List _categoryids = null;
public com.altavio.vbm.mycode _mycode = null;
public com.altavio.vbm.storymaker _storymaker = null;
/**
 * Loads the list layout and asks the server for the categories (load2) and all items (Readproduct)
 * of the kind in _value.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("storilist",mostCurrent.activityBA);
// Starts the wheel, which _readproduct stops when the items arrive.
mostCurrent._mycode._progre(mostCurrent.activityBA,mostCurrent._progress_studiomjt1);
// down is initialized with processBA before either request below is sent.
mostCurrent._bdw._initialize(processBA);
mostCurrent._bdw._catgoristorisub(_value);
// An empty category id asks for the items of every category, the same id that spinner position 0
// sends.
mostCurrent._bdw._getstorysub("",_value);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._spinner = new mellalix.nice.spinner.Mellalix_NiceSpinner();
mostCurrent._scroolcategori = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._progress_studiomjt1 = new mjt.wrapper.ProgressWheelWrapper();
mostCurrent._gl = new com.glide.Hitex_Glide();
mostCurrent._bdw = new com.altavio.vbm.down();
mostCurrent._listitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._categoryids = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static int  _hitexlist_getitemcount() throws Exception{
// The card count is the size of _listitems, so the recycler shows exactly as many cards as
// _readproduct parsed.
if (true) return mostCurrent._listitems.getSize();
return 0;
}
/**
 * Opens the tapped item in storymaker, the same way as the home screen's rows.
 */
public static String  _hitexlist_itemclick(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
String[] _infoproduct = null;
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
// The tag is pid, views, category, is_lock and have_order, as written by onbindviewholder.
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(_v.getTag()));
// The tag's fields map by index: [0] pid to _imgstr, [1] views to _jsonview, [4] have_order to
// _ghofl and [3] is_lock to _ghofl2. For example, the tag "12<!>340<!>5<!>1<!>false" gives "12",
// "340", false and 1. A non-numeric is_lock makes parseDouble throw.
mostCurrent._storymaker._imgstr = _infoproduct[(int) (0)];
mostCurrent._storymaker._jsonview = _infoproduct[(int) (1)];
mostCurrent._storymaker._ghofl = BA.ObjectToBoolean(_infoproduct[(int) (4)]);
mostCurrent._storymaker._ghofl2 = (int) (Double.parseDouble(_infoproduct[(int) (3)]));
mostCurrent._storymaker._postandstory = _value;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._storymaker.getObject()));
return "";
}
/**
 * Binds one card: preview image, title and the lock icon (hidden when have_order is true).
 */
public static String  _hitexlist_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
com.glide.Hitex_RequestOptions _opt = null;
String[] _infoproduct = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
_imgcategori = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Children 0, 1 and 2 are the image, the title and the lock label, in the order
// _hitexlist_oncreateviewholder adds them. The two methods must keep the same order.
_imgcategori = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.GetView((int) (0)).getObject()));
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (1)).getObject()));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (2)).getObject()));
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
// Each entry is "pid<!>title<!>category<!>views<!>is_lock<!>have_order", as built in _readproduct.
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(mostCurrent._listitems.Get(_position)));
_lblcategori.setText(BA.ObjectToCharSequence(_infoproduct[(int) (1)]));
// lock icon: hidden when the user has an order, shown for locked items
if (_infoproduct[(int) (5)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_infoproduct[(int) (4)].equals(BA.NumberToString(1))) { 
// The glyph code is drawn in the FontAwesome typeface that oncreateviewholder set on this label.
_lbldesk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Holders are reused by the recycler, so a holder that showed the icon for a locked item has to be
// cleared here.
_lbldesk2.setText(BA.ObjectToCharSequence(""));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }}
;
_opt = new com.glide.Hitex_RequestOptions();
_opt.Initialize();
// CenterCrop fills the image box, whose height depends on the kind, without stretching the
// preview.
_opt.CenterCrop();
mostCurrent._gl.Load2(mostCurrent.activityBA,"https://storyfiles.example//files/story/"+_infoproduct[(int) (0)]+"_preview.png").Apply((com.glide.Hitex_RequestOptions)(_opt)).Into(_imgcategori);
// The tag reorders the fields to pid, views, category, is_lock and have_order, so itemclick's
// indices differ from this method's. The entry above gives the tag "12<!>340<!>5<!>1<!>false".
_v.setTag((Object)(_infoproduct[(int) (0)]+"<!>"+_infoproduct[(int) (3)]+"<!>"+_infoproduct[(int) (2)]+"<!>"+_infoproduct[(int) (4)]+"<!>"+_infoproduct[(int) (5)]));
return "";
}
/**
 * An empty card: image (index 0), title under it (1) and lock icon (2). Story previews are tall,
 * post previews square.
 */
public static String  _hitexlist_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
int _h = 0;
// Cards are 25%x wide. The image is 25%x tall for posts and 45%x tall otherwise. On a 1080 px wide
// screen that is 270 by 270 px for a post and 270 by 486 px for a story, with the title strip
// adding about 86 px below.
if ((_value).equals("post")) { 
_h = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
 }else {
_h = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA);
 };
_v.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"imgcategori");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_v.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),_h);
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori.Initialize(mostCurrent.activityBA,"lblcategori");
_lblcategori.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The title sits right under the image, starting at y = _h, in a strip 8%x tall.
_v.AddView((android.view.View)(_lblcategori.getObject()),(int) (0),_h,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_lblcategori.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bold.ttf"));
_lblcategori.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (53),(int) (18),(int) (181)));
_lblcategori.setTextSize((float) (10));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2.Initialize(mostCurrent.activityBA,"lbldesk2");
_lbldesk2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// A 6%x square placed 2%x in from the image's top-left corner, on top of the image.
_v.AddView((android.view.View)(_lbldesk2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_lbldesk2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldesk2.setTextSize((float) (20));
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The 50 dip corner radius rounds the small white badge behind the icon.
_background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbldesk2.setBackground((android.graphics.drawable.Drawable)(_background.getObject()));
// The holder is sized to hold both children exactly: 25%x wide and _h plus 8%x tall.
_v.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_v.setHeight((int) (_h+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)));
return "";
}
/**
 * Fills the spinner with "all" and the category titles of the JSON "result" list; the ids are
 * kept in the same order for _spinner_itemclick.
 */
public static String  _load2(String _ret1) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mallbox = null;
anywheresoftware.b4a.objects.collections.List _rsl = null;
anywheresoftware.b4a.objects.collections.Map _rslt = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
_rsl = new anywheresoftware.b4a.objects.collections.List();
_rsl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mallbox.Get((Object)("result"))));
// Initialize empties the ids so that a repeated answer does not shift them out of line with the
// cleared spinner.
mostCurrent._categoryids.Initialize();
mostCurrent._spinner.Clear();
// position 0 asks for the items of every category, as the screen does when it opens
mostCurrent._spinner.Add("همه دسته ها");
mostCurrent._categoryids.Add((Object)(""));
{
final int step1 = 1;
// With an empty result list the limit is -1 and the loop is skipped, so only the "all" entry
// remains.
final int limit1 = (int) (_rsl.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// Each element must be a JSON object. Any other element makes this cast throw.
_rslt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_rsl.Get(_i)));
mostCurrent._spinner.Add(BA.ObjectToString(_rslt.Get((Object)("title"))));
// The id is added at the same step as its title, which keeps spinner position i and _categoryids
// index i pointing to the same category.
mostCurrent._categoryids.Add((Object)(BA.ObjectToString(_rslt.Get((Object)("id")))));
 }
};
mostCurrent._spinner.Show(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)),(float) (14));
return "";
}
public static String  _process_globals() throws Exception{
_value = "";
return "";
}
/**
 * Shows the items of the JSON "result" list as a row of cards, in place of the previous ones.
 */
public static String  _readproduct(String _ret1) throws Exception{
wir.mellalix.recycler.Mellalix_LayoutView _hitexlist = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mallbox = null;
anywheresoftware.b4a.objects.collections.List _rsl = null;
anywheresoftware.b4a.objects.collections.Map _rslt = null;
int _i = 0;
String _pid = "";
String _title = "";
String _category = "";
String _views = "";
String _is_lock = "";
String _have_order = "";
mostCurrent._progress_studiomjt1.stopSpinning();
// The previous list is removed, and each answer builds a new recycler in its place.
mostCurrent._scroolcategori.getPanel().RemoveAllViews();
_hitexlist = new wir.mellalix.recycler.Mellalix_LayoutView();
// The event name "hitexlist" ties this recycler to the _hitexlist_ subs of this screen.
_hitexlist.Initializer(mostCurrent.activityBA,"hitexlist").ListView().Horizontal().RTL().Build();
// Placed at 2%x, 2%y, 96%x wide and 60%x tall inside the scroll panel.
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_hitexlist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
_hitexlist.CardView().Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))).CardElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Margins(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Emptied before parsing so that only this answer's items are counted and bound.
mostCurrent._listitems.Initialize();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
_rsl = new anywheresoftware.b4a.objects.collections.List();
_rsl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mallbox.Get((Object)("result"))));
_rslt = new anywheresoftware.b4a.objects.collections.Map();
{
final int step18 = 1;
final int limit18 = (int) (_rsl.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_rslt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_rsl.Get(_i)));
_pid = BA.ObjectToString(_rslt.Get((Object)("pid")));
_title = BA.ObjectToString(_rslt.Get((Object)("title")));
_category = BA.ObjectToString(_rslt.Get((Object)("category")));
_views = BA.ObjectToString(_rslt.Get((Object)("views")));
_is_lock = BA.ObjectToString(_rslt.Get((Object)("is_lock")));
// have_order is read from the top-level object, not from the item, so every entry of one answer
// carries the same value.
_have_order = BA.ObjectToString(_mallbox.Get((Object)("have_order")));
// For example, pid 12, title Spring, category 5, views 340, is_lock 1 and have_order false give
// "12<!>Spring<!>5<!>340<!>1<!>false".
mostCurrent._listitems.Add((Object)(_pid+"<!>"+_title+"<!>"+_category+"<!>"+_views+"<!>"+_is_lock+"<!>"+_have_order));
 }
};
_hitexlist.setHasFixedSize(anywheresoftware.b4a.keywords.Common.True);
// Shown only after _listitems is filled, so the count callback sees the final size.
_hitexlist.Show();
return "";
}
/**
 * Position 0 asks for every item of the kind, any other position for that category's items.
 */
public static String  _spinner_itemclick(int _position,Object _value2) throws Exception{
mostCurrent._mycode._progre(mostCurrent.activityBA,mostCurrent._progress_studiomjt1);
// The position indexes _categoryids, which _load2 filled in spinner order. Position 0 sends the
// empty id and lists every item of the kind.
mostCurrent._bdw._getstorysub(BA.ObjectToString(mostCurrent._categoryids.Get(_position)),_value);
return "";
}
}
