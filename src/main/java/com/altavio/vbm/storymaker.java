/*
 * Runs a story or post editor screen inside the B4A activity runtime. The Android lifecycle
 * methods create a process-wide BA and a per-instance BA, wait for the first layout, and turn
 * callbacks into named events that the static underscore methods handle through mostCurrent.
 * activity_create builds the canvas from the JSON array in _jsonview: it places image views and
 * labels on _panel1 by screen percentages over a background chosen by _imgstr, then lays a
 * full-screen sticker view on top. Label clicks open a settings panel whose edit box previews
 * font, color, size and alpha until OK copies them back, and image clicks go through picker, crop
 * and bitmap load before Glide draws into _imgsected. Saving or sharing runs
 * ResumableSub_PanelCapture, which draws the root view into a bitmap, copies _panel1's area into
 * _imgcapture and writes it as PNG. The static strings _postandstory, _imgstr and _jsonview are
 * read at creation, and most other state sits in the current instance's wrapper fields.
 */
package com.altavio.vbm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.glide.Hitex_Glide;
import com.glide.Hitex_ImageView;
import com.glide.Hitex_RequestOptions;

import ir.aminrezaei.arucrop.ARBitmapLoader;
import ir.aminrezaei.arucrop.ARCropOptions;
import ir.aminrezaei.arucrop.ARExifInfo;
import ir.aminrezaei.arucrop.ARImagePicker;
import ir.aminrezaei.arucrop.ARPhotoTaker;
import ir.aminrezaei.arucrop.ARUCrop;
import ir.cafetoseeh.PNMultipleSharing;
import ir.mellalix.stickerview.Mellalix_DrawableSticker;
import ir.mellalix.stickerview.Mellalix_StickerView;
import ir.mellalix.stickerview.Mellalix_TextSticker;
import ir.mellalix.stickerview.Sticker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import pack.ImageView2;

import wir.mellalix.recycler.Mellalix_LayoutView;

/**
 * Implements B4AActivity so the runtime can hand it menu items; the event handlers are static and
 * reach instance state only through mostCurrent.
 */
public class storymaker extends Activity implements B4AActivity{
	/**
	 * Instance that the static event handlers work on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so code that runs after a pause sees null.
	 */
	public static storymaker mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset to false in every onCreate so the
	 * poll runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firstTime and cleared after the first creation in the process,
	 * so only the first instance sees true; in shell mode it also decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate of the process and reused by later instances;
	 * lifecycle hooks and events all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
     * that to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; null means
     * no item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read together with includeTitle in onCreate, where the title feature and the fullscreen flag
	 * have to be set before setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate in the same
     * process finishes it when it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Creates or reuses the process BA, configures the window, installs an empty BALayout and
     * starts polling for its first layout. activity_create is raised later from afterFirstLayout,
     * not here.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // A null processBA means this is the first activity of the process, so the process BA is
        // built, its handler methods are loaded from this class and the display density is
        // recorded for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.storymaker");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A different earlier instance that is still reachable is finished, so only one
			// storymaker stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (storymaker).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature throws once content has been set, so it has to come before
        	// setContentView.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
		
        // Drops the old instance's activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset because WaitForLayout shares this static flag and would otherwise return early for
		// the new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when the starter helper returns true;
        // the same runnable is also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs on the main handler and re-posts itself every 5 ms until the layout has a width. It
	 * then fixes the layout params to the measured size and runs creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Either an earlier run already completed creation, or the activity paused and
			// mostCurrent was cleared.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Zero width means the first layout pass has not happened yet; the percentage helpers
			// used in activity_create need real sizes.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured width and height keeps views added later sized against these
			// values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its wrapper, then runs process globals, globals, activity_create
	 * and activity_resume in that order. Globals has to run before activity_create because that
	 * handler uses the wrappers _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance became current while the layout was being awaited.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.storymaker");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the automatic view ids for views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first creation, then a CREATE event carrying
        // both BAs, and the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.altavio.vbm.storymaker", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (storymaker) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance becoming current, and resume is then
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (storymaker) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu is rebuilt on API 11 and above without linking the
        // method on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	/**
	 * Only collects the item; nothing appears until onCreateOptionsMenu builds the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when activity_actionbarhomeclick exists and lets a hook
	 * take over the menu. Otherwise it adds each collected item with its icon, optional action-bar
	 * placement and a click listener. It returns false when nothing was collected, so no menu
	 * shows.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Invoked reflectively so older API levels without the method still run.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the lowercased handler names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick and is consumed. Other items go to the
  * default handling, since collected items are served by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Gives a hook the chance to adjust the menu and lets the menu show in every case.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged only when such a handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item's title as sender; returning true marks the click
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return storymaker.class;
	}
    /**
     * Both stay null until the first key event, then cache whether activity_keypress and
     * activity_keyup handlers exist.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. With activity_keypress present, Back on API 18 and above
	 * is consumed at once and handled on the next handler turn, while other keys are handled now
	 * and reach super only if the handler returns false. Without the handler every key goes to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * kc carries the key code into the posted run; runDirectly is also called synchronously from
     * onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress and reads its Boolean. Null or true consumes the key, and false
         * on Back finishes the activity and still reports it consumed. False on any other key
         * returns false so the caller falls back to super. For example, _activity_keypress returns
         * true when it closes a panel, so Back only hides that panel.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
            
        }
        
    }
	/**
	 * Same pattern as onKeyDown but without posting: the hook goes first, then activity_keyup,
	 * whose null or true result consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it instead of the launch intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before creation has finished (_activity is null) or for an instance that is not
     * current. Otherwise it dismisses any message box and raises activity_pause with isFinishing
     * as UserClosed. It then marks the process paused and clears mostCurrent unless dontPause is
     * set, and keeps an unfinished instance in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (storymaker) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (storymaker) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing instance is not kept, so the next onCreate has nothing to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a later onCreate does not look for this instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and, once creation has completed, posts activity_resume through
     * ResumeMessage; the resume at creation comes from afterFirstLayout instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Hands the result to processBA, then calls the hook with only the request and result codes;
      * the data intent is not passed to the hook.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which creates fresh wrapper objects on mostCurrent.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Walks permissions and grantResults by the same index and raises one event per entry through
     * the cross-thread path, with a null sender. Example: two permissions with results GRANTED and
     * DENIED give two events, (first, true) and (second, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own activity_permissionresult event with a boolean.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);      
            
        }
        
    }


public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm3 = null;
/**
 * JSON array of item maps (tag, x, y, x2, y2, rotation, alpha, type and font fields) that
 * activity_create turns into views; it is read with NextArray, so its top level is an array.
 */
public static String _jsonview = "";
/**
 * Inserted into the background image path loaded in activity_create, with ".png" appended.
 */
public static String _imgstr = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlad = null;
public anywheresoftware.b4a.objects.LabelWrapper _text = null;
public anywheresoftware.b4a.objects.LabelWrapper _stickker = null;
public anywheresoftware.b4a.objects.LabelWrapper _image = null;
/**
 * "post" selects the post layout with a background half the screen high. Any other value,
 * including the default empty string, selects the story layout with a full-height background.
 */
public static String _postandstory = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tex = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllbl = null;
public static int _ghofl2 = 0;
public static boolean _ghofl = false;
public static boolean _imageezafeboolean = false;
/**
 * Overwritten for every JSON item, so after activity_create they hold the last item's values; only
 * label items use them.
 */
public static String _fontname = "";
public static String _fonttext = "";
public static String _fontcolor = "";
public static String _fontsize = "";
public static String _fontgravity = "";
/**
 * Rebound by activity_create for each placeholder image and by _bacgroundcreator for each
 * thumbnail, so it refers to the most recently created one; the click handlers find their view
 * through the sender.
 */
public com.glide.Hitex_ImageView _im = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
/**
 * Full-width background view, added to _panel1 before the JSON items, so the items are drawn above
 * it.
 */
public com.glide.Hitex_ImageView _imbacground = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltanizm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnleditor = null;
/**
 * Dialog for a new text sticker. _texttitle is its input, and the dialog's font and color strips
 * restyle it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnltexdialog = null;
public anywheresoftware.b4a.objects.EditTextWrapper _texttitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
/**
 * Settings panel for an existing label. Its edit box _textagheermatn previews font, size, color,
 * alpha and gravity until OK copies them to _lebelselected.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnltanzimatmatn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _textagheermatn = null;
public com.glide.Hitex_Glide _glcat = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scroolfont = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scroolrang = null;
/**
 * Image view that receives the next cropped picture; im_click and im_longclick set it.
 */
public com.glide.Hitex_ImageView _imgsected = null;
/**
 * Label being edited or dragged. lbl_click and lbl_longclick set it, and lbloktanzimamatn_click
 * reads it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lebelselected = null;
public ir.aminrezaei.arucrop.ARUCrop _ucrop = null;
public ir.aminrezaei.arucrop.ARCropOptions _options = null;
public ir.aminrezaei.arucrop.ARImagePicker _picker = null;
public ir.aminrezaei.arucrop.ARPhotoTaker _takep = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hstext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapplaypnltext = null;
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcapture = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public wir.mellalix.recycler.Mellalix_LayoutView _hitexscrool = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtpnltext = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltext = null;
public static int[] _colorslist = null;
/**
 * Full-screen sticker view added over _panel1 at the end of activity_create; text and picture
 * stickers are added to it.
 */
public ir.mellalix.stickerview.Mellalix_StickerView _sv = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _rangdialog = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _fontdialog = null;
public ir.mellalix.stickerview.Mellalix_TextSticker _textsticker = null;
public com.altavio.vbm.main _main = null;
public com.altavio.vbm.starter _starter = null;
public com.altavio.vbm.stori _stori = null;
public com.altavio.vbm.stori2 _stori2 = null;
public com.altavio.vbm.mycode _mycode = null;
public com.altavio.vbm.callto _callto = null;
public com.altavio.vbm.actpictureshow _actpictureshow = null;
public com.altavio.vbm.actfilter _actfilter = null;
public com.altavio.vbm.firebasemessaging _firebasemessaging = null;
public com.altavio.vbm.library _library = null;
public com.altavio.vbm.variables _variables = null;
public com.altavio.vbm.httputils2service _httputils2service = null;

/**
 * Invokes main's initializeProcessGlobals by reflection on the application package. Any failure is
 * rethrown unchecked, which stops activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the editor from the current _postandstory, _imgstr and _jsonview values. Order matters:
 * the layout supplies _panel1 and the other views, the background goes in first, then one view per
 * JSON item, then the sticker view on top, and finally the dialog and settings layouts.
 */
public static String _activity_create(boolean firstTime) throws Exception {
    // The interstitial raises iad_* events; its third argument comes from mycode._any.
    mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", mycode._any);
    if (_postandstory.equals("post")) {
        mostCurrent._activity.LoadLayout("LayoutPostMak", mostCurrent.activityBA);
        mostCurrent._imbacground.Initialize(processBA, "imbacground");
        mostCurrent._panel1.AddView(mostCurrent._imbacground.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
    } else {
        mostCurrent._activity.LoadLayout("layoutstorymaker", mostCurrent.activityBA);
        mostCurrent._imbacground.Initialize(processBA, "imbacground");
        mostCurrent._panel1.AddView(mostCurrent._imbacground.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    }
    // Center-crops the remote background named by _imgstr into _imbacground.
    Hitex_RequestOptions backgroundOptions = new Hitex_RequestOptions();
    backgroundOptions.Initialize();
    backgroundOptions.CenterCrop();
    new Hitex_Glide()
            .Load2(mostCurrent.activityBA, "https://storyhost.example/files/story/" + _imgstr + ".png")
            .Apply(backgroundOptions)
            .Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
            (ImageView) mostCurrent._imbacground.getObject()));
    // Raises that label above the views already in its parent.
    mostCurrent._lbltanizm.BringToFront();
    JSONParser parser = new JSONParser();
    parser.Initialize(_jsonview);
    // Each array element is read as a map; an empty array adds no item views, leaving only the
    // background and the sticker view.
    BA.IterableList items = parser.NextArray();
    int itemCount = items.getSize();
    // Keeps its value between items, but an item uses it only when that item has its own
    // attach_picture key.
    String attachedPicture = "";
    for (int index = 0; index < itemCount; index++) {
        Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) items.Get(index));
        String rotation = BA.ObjectToString(item.Get("rotation"));
        int x = (int) BA.ObjectToNumber(item.Get("x"));
        int y = (int) BA.ObjectToNumber(item.Get("y"));
        int y2 = (int) BA.ObjectToNumber(item.Get("y2"));
        int x2 = (int) BA.ObjectToNumber(item.Get("x2"));
        String scaleType = BA.ObjectToString(item.Get("type"));
        String alpha = BA.ObjectToString(item.Get("alpha"));
        String tag = BA.ObjectToString(item.Get("tag"));
        if (item.ContainsKey("attach_picture")) {
            attachedPicture = BA.ObjectToString(item.Get("attach_picture"));
        }
        _fontname = BA.ObjectToString(item.Get("fontname"));
        _fontsize = BA.ObjectToString(item.Get("fontsize"));
        _fontcolor = BA.ObjectToString(item.Get("fontcolor"));
        _fonttext = BA.ObjectToString(item.Get("fonttext"));
        _fontgravity = BA.ObjectToString(item.Get("fontgravity"));
        // positions and sizes are given as percentages of the screen
        int left = (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) * x / 100.0);
        int top = (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) * y / 100.0);
        // Example on a 1080 by 1920 screen: x=10, y=20, x2=50, y2=25 give left 108, top 384, width
        // 540 and height 480.
        int width = (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) * x2 / 100.0);
        int height = (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) * y2 / 100.0);
        // Replaced below by whichever view the item creates, and rotation and alpha are then
        // applied to that view.
        ConcreteViewWrapper addedView = new ConcreteViewWrapper();
        // Image items with attach_picture get a new view with event name imbac2 that loads that
        // address. Other image items get a placeholder in _im with event name "im", which the user
        // replaces by picking a picture.
        if (tag.equals("imageview")) {
            if (item.ContainsKey("attach_picture")) {
                ImageViewWrapper attachedImage = new ImageViewWrapper();
                attachedImage.Initialize(mostCurrent.activityBA, "imbac2");
                mostCurrent._panel1.AddView(attachedImage.getObject(), left, top, width, height);
                Hitex_RequestOptions imageOptions = new Hitex_RequestOptions();
                imageOptions.Initialize();
                // switchObjectToInt returns the index of the matching name, so "FitCenter" gives
                // 1. An unmatched type gives -1, which leaves the options without a scale mode.
                switch (BA.switchObjectToInt(scaleType, "CenterCrop", "FitCenter", "CenterInside")) {
                    case 0:
                        imageOptions.CenterCrop();
                        break;
                    case 1:
                        imageOptions.FitCenter();
                        break;
                    case 2:
                        imageOptions.CenterInside();
                        break;
                    default:
                        break;
                }
                mostCurrent._glcat.Load2(mostCurrent.activityBA, attachedPicture).Apply(imageOptions)
                        .Into(attachedImage);
                addedView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) attachedImage.getObject());
            } else {
                mostCurrent._im.Initialize(processBA, "im");
                mostCurrent._panel1.AddView(mostCurrent._im.getObject(), left, top, width, height);
                Hitex_RequestOptions imageOptions = new Hitex_RequestOptions();
                imageOptions.Initialize();
                switch (BA.switchObjectToInt(scaleType, "CenterCrop", "FitCenter", "CenterInside")) {
                    case 0:
                        imageOptions.CenterCrop();
                        break;
                    case 1:
                        imageOptions.FitCenter();
                        break;
                    case 2:
                        imageOptions.CenterInside();
                        break;
                    default:
                        break;
                }
                mostCurrent._glcat.Load2(mostCurrent.activityBA,
                        "https://storyhost.example//files/images/place.jpg").Apply(imageOptions)
                        .Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                        (ImageView) mostCurrent._im.getObject()));
                // _im's tag2 holds its own view.
                mostCurrent._im.setTag2(mostCurrent._im.getObject());
                addedView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._im.getObject());
            }
        }
        // A label item takes its text, its size (parsed from the string, so fontsize has to be
        // numeric), its color from "#RRGGBB" through _getcolor, a typeface loaded from assets by
        // file name, and a gravity.
        if (tag.equals("label")) {
            mostCurrent._lbl.Initialize(mostCurrent.activityBA, "lbl");
            mostCurrent._lbl.setText(BA.ObjectToCharSequence(_fonttext));
            mostCurrent._lbl.setTextSize((float) Double.parseDouble(_fontsize));
            mostCurrent._lbl.setTextColor((int) _getcolor(_fontcolor));
            mostCurrent._lbl.setTypeface(TypefaceWrapper.LoadFromAssets(_fontname));
            // "left", "right" and "center" map to gravities; any other value keeps the default.
            switch (BA.switchObjectToInt(_fontgravity, "left", "right", "center")) {
                case 0:
                    mostCurrent._lbl.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    mostCurrent._lbl.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    mostCurrent._lbl.setGravity(Gravity.CENTER);
                    break;
                default:
                    break;
            }
            mostCurrent._panel1.AddView(mostCurrent._lbl.getObject(), left, top, width, height);
            // Runs after AddView because the fitting loop compares against the label's laid-out
            // height; it replaces the fontsize set above.
            _settextsize(mostCurrent._lbl, _fonttext);
            // The label's tag is its own TextView, which lbl_longclick unwraps to find the label.
            mostCurrent._lbl.setTag(mostCurrent._lbl.getObject());
            addedView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) mostCurrent._lbl.getObject());
        }
        // rotation has to parse as a number; zero and negative values leave the view unrotated.
        if (Double.parseDouble(rotation) > 0.0) {
            _rotateview(addedView, (float) Double.parseDouble(rotation));
        }
        // An empty alpha string leaves opacity unchanged. Any other value is passed straight to
        // View.setAlpha, where 1 is opaque and 0 invisible.
        if (!alpha.equals("")) {
            _setalpha((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (View) addedView.getObject()),
                    (float) Double.parseDouble(alpha));
        }
    }
    // Added to the activity rather than _panel1, at full screen, so stickers cover the item views.
    mostCurrent._sv.Initialize(mostCurrent.activityBA, "SV");
    mostCurrent._activity.AddView(mostCurrent._sv.getObject(), 0, 0,
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    // Loads the frmexitdailog layout into the text dialog panel before the settings panel is
    // filled.
    mostCurrent._pnltexdialog.LoadLayout("frmexitdailog", mostCurrent.activityBA);
    _readtanzim();
    return "";
}

/**
 * Back closes the text settings panel first, then the text dialog. With neither open it asks for
 * confirmation, and any answer other than positive keeps the editor open. Returning true consumes
 * the key, while false lets runDirectly go on and finish on Back; other keys return false.
 */
public static boolean _activity_keypress(int keyCode) throws Exception {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (mostCurrent._pnltanzimatmatn.getVisible()) {
            mostCurrent._pnltanzimatmatn.setVisible(false);
            return true;
        }
        if (mostCurrent._pnltexdialog.getVisible()) {
            mostCurrent._pnltexdialog.setVisible(false);
            return true;
        }
        int answer = Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0634\u0645\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0646\u06cc\u0645\u0634\u0648\u062f \u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f"),
                BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"), "yes", "", "no", (Bitmap) Common.Null,
                mostCurrent.activityBA);
        if (answer != DialogResponse.POSITIVE) {
            return true;
        }
        mostCurrent._activity.Finish();
    }
    return false;
}

public static String _activity_pause(boolean userClosed) throws Exception {
    return "";
}

/**
 * Shows a toast only for granted permissions; denials are silent.
 */
public static String _activity_permissionresult(String permission, boolean result) throws Exception {
    if (result) {
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u062c\u0648\u0632 \u0635\u0627\u062f\u0631 \u0634\u062f "),
                true);
    }
    return "";
}

public static String _activity_resume() throws Exception {
    return "";
}

/**
 * The four photo editor handlers only log: add and remove log the current count, start and stop
 * log a fixed text.
 */
public static String _alimophotoeditor_onaddviewlistener(int count) throws Exception {
    Common.LogImpl("08323073", "On AddView : " + BA.NumberToString(count), 0);
    return "";
}

public static String _alimophotoeditor_onremoveviewlistener(int count) throws Exception {
    Common.LogImpl("08388609", "On Removed : " + BA.NumberToString(count), 0);
    return "";
}

public static String _alimophotoeditor_onstartviewchangelistener() throws Exception {
    Common.LogImpl("08454145", "On Sart", 0);
    return "";
}

public static String _alimophotoeditor_onstopviewchangelistener() throws Exception {
    Common.LogImpl("08519681", "On Stop", 0);
    return "";
}

/**
 * Builds a bottom strip 8% high at 84% down the screen. It holds a horizontal scroll of ten
 * background thumbnails loaded from assets 0.jpg to 9.jpg, with close and confirm labels at its
 * two ends. Each call initializes a new _pnllbl panel and scroll view and adds them again.
 */
public static String _bacgroundcreator() throws Exception {
    int left = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
    HorizontalScrollViewWrapper scroll = new HorizontalScrollViewWrapper();
    scroll.Initialize(mostCurrent.activityBA, 0, "scrll");
    mostCurrent._pnllbl.Initialize(mostCurrent.activityBA, "pnllbl");
    mostCurrent._pnllbl.RemoveAllViews();
    mostCurrent._activity.AddView(mostCurrent._pnllbl.getObject(),
            Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(84.0F, mostCurrent.activityBA),
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
    mostCurrent._pnllbl.AddView(scroll.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
    scroll.getPanel().setColor(Colors.White);
    // Example on a 1000 px wide screen: left starts at 100, each thumbnail is 120 wide and placed
    // 140 apart (100, 240, ..., 1360), and the scroll panel ends 1500 wide.
    for (int index = 0; index <= 9; index++) {
        mostCurrent._im = new Hitex_ImageView();
        mostCurrent._im.Initialize(processBA, "imbac");
        scroll.getPanel()
                .AddView(mostCurrent._im.getObject(), left, 0, Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
        Hitex_RequestOptions options = new Hitex_RequestOptions();
        options.Initialize();
        options.CenterCrop();
        mostCurrent._im.setTag2(Common.Null);
        new Hitex_Glide().Load(mostCurrent.activityBA, File.getDirAssets(), BA.NumberToString(index) + ".jpg")
                .Apply(options)
                .Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) mostCurrent._im.getObject()));
        // tag2 is cleared before the load and set to the asset file name after it.
        mostCurrent._im.setTag2(BA.NumberToString(index) + ".jpg");
        left += Common.PerXToCurrent(14.0F, mostCurrent.activityBA);
        scroll.getPanel().setWidth(left);
    }
    LabelWrapper closeLabel = new LabelWrapper();
    closeLabel.Initialize(mostCurrent.activityBA, "closetexbacgrou");
    mostCurrent._pnllbl.AddView(closeLabel.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
    // Uses the FontAwesome typeface, so the Chr values are glyph codes in that font.
    closeLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
    closeLabel.setTextSize(25.0F);
    closeLabel.setGravity(Gravity.CENTER);
    closeLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(62163))));
    closeLabel.setTextColor(Colors.Black);
    closeLabel.setColor(Colors.White);
    LabelWrapper confirmLabel = new LabelWrapper();
    confirmLabel.Initialize(mostCurrent.activityBA, "taeedtexbacgroun");
    mostCurrent._pnllbl.AddView(confirmLabel.getObject(), Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
    confirmLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
    confirmLabel.setTextSize(25.0F);
    confirmLabel.setGravity(Gravity.CENTER);
    confirmLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61770))));
    confirmLabel.setTextColor(Colors.Black);
    confirmLabel.setColor(Colors.White);
    return "";
}

/**
 * Shows a fixed informational message with an empty title.
 */
public static String _closepnledit_click() throws Exception {
    Common.Msgbox(BA.ObjectToCharSequence("\u0647\u0631 \u06a9\u062f\u0627\u0645 \u0627\u0632 \u0627\u06cc\u062a\u0645 \u0647\u0627 \u06a9\u0647 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062c\u0627\u0628\u0647 \u062c\u0627\u06cc\u06cc \u062f\u0627\u0631\u0646\u062f \u0631\u0627 \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0637\u0648\u0644\u0627\u0646\u06cc \u0648 \u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646 \u06af\u0632\u06cc\u0646\u0647 \u062c\u0627\u0628\u062c\u0627\u06cc\u06cc \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u062f. \u06a9\u0644\u06cc\u06a9 \u0637\u0648\u0644\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f \u067e\u06cc\u063a\u0627\u0645 \u062c\u0627\u0628\u062c\u0627\u06cc\u06cc \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0631\u062f\u06cc\u062f \u0645\u062c\u062f\u062f \u0628\u0627 \u06a9\u0634\u06cc\u062f\u0646 \u0627\u06cc\u062a\u0645 \u062f\u0631\u0648\u0646 \u0635\u0641\u062d\u0647 \u0622\u0646 \u0631\u0627 \u062c\u0627\u0628\u062c\u0627 \u06a9\u0646\u06cc\u062f"),
            BA.ObjectToCharSequence(""), mostCurrent.activityBA);
    return "";
}

public static String _closetexbacgrou_click() throws Exception {
    mostCurrent._pnllbl.setVisible(false);
    return "";
}

public static String _eventname_onfailure(B4AException error) throws Exception {
    return "";
}

/**
 * Reads "#RRGGBB": characters 1-2, 3-4 and 5-6 are parsed as hex and passed to Colors.RGB, giving
 * an opaque color. Example: "#FF8000" gives 255, 128, 0. Strings shorter than seven characters
 * throw, and anything after the seventh character is ignored. Callers cast the double result back
 * to int.
 */
public static double _getcolor(String hex) throws Exception {
    int red = Bit.ParseInt(hex.substring(1, 3), 16);
    int green = Bit.ParseInt(hex.substring(3, 5), 16);
    int blue = Bit.ParseInt(hex.substring(5, 7), 16);
    return Colors.RGB(red, green, blue);
}

/**
 * Runs through the "globals" event on every creation, giving the new instance fresh wrappers
 * before activity_create; the static font fields and _colorslist are reset as well.
 */
public static String _globals() throws Exception {
    mostCurrent._bm = new CanvasWrapper.BitmapWrapper();
    mostCurrent._bm1 = new CanvasWrapper.BitmapWrapper();
    mostCurrent._bm2 = new CanvasWrapper.BitmapWrapper();
    mostCurrent._bm3 = new CanvasWrapper.BitmapWrapper();
    mostCurrent._panel1 = new PanelWrapper();
    mostCurrent._nativeme = new JavaObject();
    mostCurrent._pnlad = new PanelWrapper();
    mostCurrent._text = new LabelWrapper();
    mostCurrent._stickker = new LabelWrapper();
    mostCurrent._image = new LabelWrapper();
    _imageezafeboolean = false;
    _fontname = "";
    mostCurrent._imageview = new ImageViewWrapper();
    _fonttext = "";
    mostCurrent._rp = new RuntimePermissions();
    _fontcolor = "";
    mostCurrent._tex = new EditTextWrapper();
    mostCurrent._pnllbl = new PanelWrapper();
    _fontsize = "";
    mostCurrent._im = new Hitex_ImageView();
    mostCurrent._xml = new XmlLayoutBuilder();
    _fontgravity = "";
    mostCurrent._imbacground = new Hitex_ImageView();
    mostCurrent._lbltanizm = new LabelWrapper();
    mostCurrent._pnleditor = new PanelWrapper();
    mostCurrent._pnltexdialog = new PanelWrapper();
    mostCurrent._texttitle = new EditTextWrapper();
    mostCurrent._lbl = new LabelWrapper();
    mostCurrent._pnltanzimatmatn = new PanelWrapper();
    mostCurrent._textagheermatn = new EditTextWrapper();
    mostCurrent._glcat = new Hitex_Glide();
    mostCurrent._scroolfont = new HorizontalScrollViewWrapper();
    mostCurrent._scroolrang = new HorizontalScrollViewWrapper();
    mostCurrent._imgsected = new Hitex_ImageView();
    mostCurrent._lebelselected = new LabelWrapper();
    mostCurrent._ucrop = new ARUCrop();
    mostCurrent._options = new ARCropOptions();
    mostCurrent._picker = new ARImagePicker();
    mostCurrent._takep = new ARPhotoTaker();
    mostCurrent._hstext = new HorizontalScrollViewWrapper();
    mostCurrent._lblapplaypnltext = new LabelWrapper();
    mostCurrent._stu = new StringUtils();
    mostCurrent._imgcapture = new ImageViewWrapper();
    mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
    mostCurrent._hitexscrool = new Mellalix_LayoutView();
    mostCurrent._edtpnltext = new EditTextWrapper();
    mostCurrent._pnltext = new PanelWrapper();
    _colorslist = new int[]{-16776961, -1, -16777216, -16711681, -12303292, -7829368, -16711936, -3355444,
            -65281, -65536, -256, -23296, -5952982};
    mostCurrent._sv = new Mellalix_StickerView();
    mostCurrent._rangdialog = new HorizontalScrollViewWrapper();
    mostCurrent._fontdialog = new HorizontalScrollViewWrapper();
    mostCurrent._textsticker = new Mellalix_TextSticker();
    return "";
}

// Parses "#AARRGGBB" or "0xAARRGGBB" (prefix optional) into a color value.
public static int _hextocolor(String hex) throws Exception {
    String value = hex;
    ByteConverter converter = new ByteConverter();
    if (value.startsWith("#")) {
        value = value.substring(1);
    } else if (value.startsWith("0x")) {
        value = value.substring(2);
    }
    return converter.IntsFromBytes(converter.HexToBytes(value))[0];
}

public static String _iad_failedtoreceivead(String errorCode) throws Exception {
    return "";
}

public static String _iad_presentscreen() throws Exception {
    return "";
}

/**
 * Shows the interstitial only when it reports ready.
 */
public static String _iad_receivead() throws Exception {
    if (mostCurrent._iad.getReady()) {
        mostCurrent._iad.Show(mostCurrent.activityBA);
    }
    return "";
}

/**
 * The clicked placeholder becomes _imgsected. Without storage permission the method requests it
 * and returns without opening the picker, so the user has to click again after granting. With
 * permission it opens the picker with request code 2, and the result arrives in picker_pickresult.
 */
public static String _im_click() throws Exception {
    Hitex_ImageView clicked = (Hitex_ImageView) AbsObjectWrapper.ConvertToWrapper(new Hitex_ImageView(),
            (ImageView2) Common.Sender(mostCurrent.activityBA));
    mostCurrent._imgsected.Initialize(processBA, "");
    mostCurrent._imgsected = clicked;
    if (!mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0639\u06a9\u0633 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f"),
                true);
        mostCurrent._rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        return BA.ObjectToString(true);
    }
    mostCurrent._picker.Initialize(mostCurrent.activityBA, "picker");
    mostCurrent._picker.pick("\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633", 2);
    return "";
}

/**
 * Makes the long-pressed image the selected one and attaches a draggableview to it inside the
 * activity.
 */
public static String _im_longclick() throws Exception {
    Common.ToastMessageShow(BA.ObjectToCharSequence("\u062c\u0627\u0628\u062c\u0627\u06cc\u06cc \u0639\u06a9\u0633 \u0641\u0639\u0627\u0644 \u0634\u062f"),
            false);
    Hitex_ImageView clicked = (Hitex_ImageView) AbsObjectWrapper.ConvertToWrapper(new Hitex_ImageView(),
            (ImageView2) Common.Sender(mostCurrent.activityBA));
    mostCurrent._imgsected = clicked;
    new draggableview()
            ._initialize(mostCurrent.activityBA, mostCurrent._activity,
            (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
            (View) mostCurrent._imgsected.getObject()));
    return "";
}

/**
 * Opens the link held in the clicked view's tag2 (set when PanelCapture builds the overlay) in a
 * browser and leaves the overlay visible.
 */
public static String _im2_click() throws Exception {
    Hitex_ImageView clicked = (Hitex_ImageView) AbsObjectWrapper.ConvertToWrapper(new Hitex_ImageView(),
            (ImageView2) Common.Sender(mostCurrent.activityBA));
    Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(clicked.getTag2())));
    mostCurrent._pnlad.setVisible(true);
    return "";
}

/**
 * Uses the same permission gate as im_click, then opens a content chooser for images whose result
 * raises PicChooser_Result.
 */
public static String _image_click() throws Exception {
    if (!mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0639\u06a9\u0633 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f"),
                true);
        mostCurrent._rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        return BA.ObjectToString(true);
    }
    Phone.ContentChooser chooser = new Phone.ContentChooser();
    chooser.Initialize("PicChooser");
    chooser.Show(processBA, "image/*",
            "\u06cc\u06a9 \u0639\u06a9\u0633 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
    _imageezafeboolean = false;
    return "";
}

/**
 * Loads the asset named by the clicked thumbnail's tag into the background view, center-cropped.
 */
public static String _imbac_click() throws Exception {
    ImageViewWrapper clicked = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
            (ImageView) Common.Sender(mostCurrent.activityBA));
    Hitex_RequestOptions options = new Hitex_RequestOptions();
    options.Initialize();
    options.CenterCrop();
    mostCurrent._imbacground.setTag2(Common.Null);
    new Hitex_Glide().Load(mostCurrent.activityBA, File.getDirAssets(), BA.ObjectToString(clicked.getTag()))
            .Apply(options)
            .Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
            (ImageView) mostCurrent._imbacground.getObject()));
    return "";
}

public static String _imgcapture_click() throws Exception {
    return "";
}

public static String _isinislize() throws Exception {
    mostCurrent._im.IsInitialized();
    mostCurrent._lbl.IsInitialized();
    return "";
}

/**
 * Swatch tags hold the color as a decimal string (see _scroolcolorsub), which is converted back to
 * an int color for the preview box; the dialog variant below applies it to _texttitle instead.
 */
public static String _labelcolorscrool_click() throws Exception {
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._textagheermatn.setTextColor((int) BA.ObjectToNumber(clicked.getTag()));
    return "";
}

public static String _labelcolorscrooldialog_click() throws Exception {
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._texttitle.setTextColor((int) BA.ObjectToNumber(clicked.getTag()));
    return "";
}

/**
 * Adds the dialog's font and color strips and shows the dialog; each call adds another set of
 * strip labels at the same positions.
 */
public static String _labelcreater() throws Exception {
    _scroolfontsubdialog();
    _scroolcolorsubdialog();
    mostCurrent._pnltexdialog.setVisible(true);
    return "";
}

/**
 * Font label tags hold the asset font file name; the dialog variant applies the font to
 * _texttitle.
 */
public static String _labelfontscrool_click() throws Exception {
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._textagheermatn.setTypeface(TypefaceWrapper.LoadFromAssets(BA.ObjectToString(clicked.getTag())));
    return "";
}

public static String _labelfontscrooldialog_click() throws Exception {
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._texttitle.setTypeface(TypefaceWrapper.LoadFromAssets(BA.ObjectToString(clicked.getTag())));
    return "";
}

/**
 * Copies the clicked label's typeface, gravity, size, color and alpha into the edit box and opens
 * the settings panel. The label's text is not copied; only a hint is set.
 */
public static String _lbl_click() throws Exception {
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._lebelselected = clicked;
    mostCurrent._textagheermatn.setHint("\u0645\u062a\u0646 \u062f\u0644\u062e\u0648\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
    mostCurrent._textagheermatn.setTypeface(mostCurrent._lebelselected.getTypeface());
    mostCurrent._textagheermatn.setGravity(mostCurrent._lebelselected.getGravity());
    mostCurrent._textagheermatn.setTextSize(mostCurrent._lebelselected.getTextSize());
    mostCurrent._textagheermatn.setTextColor(mostCurrent._lebelselected.getTextColor());
    _setalpha((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._textagheermatn.getObject()),
            mostCurrent._lebelselected.getObject().getAlpha());
    mostCurrent._pnltanzimatmatn.setVisible(true);
    // white text gets a gray background so it stays visible
    if (mostCurrent._textagheermatn.getTextColor() == Colors.White) {
        mostCurrent._textagheermatn.setColor(Colors.Gray);
    } else {
        mostCurrent._textagheermatn.setColor(Colors.Transparent);
    }
    return "";
}

/**
 * The clicked label's tag is its own TextView (set in activity_create). It is unwrapped into
 * _lebelselected, which is then attached to a draggableview.
 */
public static String _lbl_longclick() throws Exception {
    Common.ToastMessageShow(BA.ObjectToCharSequence("\u062c\u0627\u0628\u062c\u0627\u06cc\u06cc \u0645\u062a\u0646 \u0641\u0639\u0627\u0644 \u0634\u062f"),
            false);
    LabelWrapper clicked = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) Common.Sender(mostCurrent.activityBA));
    mostCurrent._lebelselected = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) clicked.getTag());
    draggableview dragger = new draggableview();
    try {
        dragger._initialize(mostCurrent.activityBA, mostCurrent._activity,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._lebelselected.getObject()));
    } catch (Exception e) {
        processBA.setLastException(e);
        dragger._initialize(mostCurrent.activityBA, mostCurrent._activity,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._lebelselected.getObject()));
    }
    return "";
}

public static String _lblapplaypnltext_click() throws Exception {
    return "";
}

public static String _lblcoseim_click() throws Exception {
    mostCurrent._pnlad.setVisible(false);
    return "";
}

public static String _lblno_click() throws Exception {
    mostCurrent._pnltexdialog.setVisible(false);
    return "";
}

public static String _lblnotanzimmatn_click() throws Exception {
    mostCurrent._pnltanzimatmatn.setVisible(false);
    return "";
}

/**
 * An empty title does nothing and leaves the dialog open. Otherwise it builds a centered text
 * sticker from the title's text, color and typeface, with a trailing newline and line spacing,
 * fits its size, adds it at the top of the sticker view and closes the dialog.
 */
public static String _lblok_click() throws Exception {
    if (!mostCurrent._texttitle.getText().equals("")) {
        Mellalix_TextSticker sticker = new Mellalix_TextSticker();
        sticker.Initialize(mostCurrent.activityBA);
        sticker.setText(mostCurrent._texttitle.getText() + "\n");
        sticker.setTextColor(mostCurrent._texttitle.getTextColor());
        sticker.setTextAlign(sticker.ALIGN_CENTER);
        sticker.setTypeface((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                mostCurrent._texttitle.getTypeface()));
        sticker.LineSpacing(3.5F, 1.0F);
        sticker.ResizeText();
        Sticker wrappedSticker = (Sticker) AbsObjectWrapper.ConvertToWrapper(new Sticker(),
                (com.xiaopo.flying.sticker.Sticker) sticker.getObject());
        mostCurrent._sv.AddSticker2(wrappedSticker, Gravity.TOP);
        mostCurrent._pnltexdialog.setVisible(false);
    }
    return "";
}

/**
 * Closes the panel and copies the edit box's style and alpha onto _lebelselected, which lbl_click
 * has to have set. The text is replaced only when the box is not empty, and the box is then
 * cleared so the next opening shows the hint.
 */
public static String _lbloktanzimamatn_click() throws Exception {
    mostCurrent._pnltanzimatmatn.setVisible(false);
    mostCurrent._lebelselected.setTypeface(mostCurrent._textagheermatn.getTypeface());
    mostCurrent._lebelselected.setGravity(mostCurrent._textagheermatn.getGravity());
    mostCurrent._lebelselected.setTextSize(mostCurrent._textagheermatn.getTextSize());
    mostCurrent._lebelselected.setTextColor(mostCurrent._textagheermatn.getTextColor());
    _setalpha((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._lebelselected.getObject()),
            mostCurrent._textagheermatn.getObject().getAlpha());
    if (!mostCurrent._textagheermatn.getText().equals("")) {
        mostCurrent._lebelselected.setText(BA.ObjectToCharSequence(mostCurrent._textagheermatn.getText()));
    }
    mostCurrent._textagheermatn.setText(BA.ObjectToCharSequence(""));
    return "";
}

/**
 * Swaps the settings button for the editor panel.
 */
public static String _lbltanizm_click() throws Exception {
    mostCurrent._lbltanizm.setVisible(false);
    mostCurrent._pnleditor.setVisible(true);
    return "";
}

public static String _leftchin_click() throws Exception {
    mostCurrent._textagheermatn.setGravity(Gravity.LEFT);
    return "";
}

/**
 * save 1 saves to the gallery and 0 shares; the sub runs synchronously until its first Sleep.
 */
public static void _panelcapture(PanelWrapper panel, ImageViewWrapper target, int save) throws Exception {
    new ResumableSub_PanelCapture(null, panel, target, save).resume(processBA, null);
}

/**
 * On success the picked image is written to stickernew.jpg in external storage, replacing any
 * earlier file, then read back as a drawable sticker. Failure shows a toast.
 */
public static String _picchooser_result(boolean success, String dir, String fileName) throws Exception {
    if (success) {
        // Opening and closing the input first makes an unreadable file throw before any bitmap
        // work.
        File.OpenInput(dir, fileName).Close();
        CanvasWrapper.BitmapWrapper picked = Common.LoadBitmap(dir, fileName);
        File.OutputStreamWrapper out = File.OpenOutput(File.getDirRootExternal(), "stickernew.jpg", false);
        // Resize with true keeps the aspect ratio, so a 2000 by 1000 picture becomes 1080 by 540;
        // it is stored as JPEG at quality 100.
        picked.Resize(1080.0F, 1080.0F, true)
                .WriteToStream(out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        out.Close();
        Common.ProgressDialogHide();
        Mellalix_DrawableSticker sticker = new Mellalix_DrawableSticker();
        sticker.Initialize(Common.LoadBitmap(File.getDirRootExternal(), "stickernew.jpg"));
        Sticker wrappedSticker = (Sticker) AbsObjectWrapper.ConvertToWrapper(new Sticker(),
                (com.xiaopo.flying.sticker.Sticker) sticker.getObject());
        // Bit.Or combines TOP and RIGHT, so the sticker starts at the top-right corner.
        mostCurrent._sv.AddSticker2(wrappedSticker, Bit.Or(Gravity.TOP, Gravity.RIGHT));
    } else {
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"),
                true);
    }
    return "";
}

/**
 * Crops the picked file in place, with the same input and output path, as JPEG with the source's
 * aspect ratio. Request code 10 and event UCrop lead to ucrop_ucropresult. Errors are stored as
 * the last exception and otherwise ignored.
 */
public static String _picker_pickresult(int requestCode, int resultCode, IntentWrapper data) throws Exception {
    try {
        String path = mostCurrent._picker.parsePath(data.getObject());
        mostCurrent._ucrop.Initialize2(path, path);
        mostCurrent._ucrop.useSourceImageAspectRatio();
        mostCurrent._options.Initialize();
        mostCurrent._options.setCompressionFormat(ARCropOptions.JPG);
        mostCurrent._ucrop.withOptions(mostCurrent._options.getObject());
        mostCurrent._ucrop.start(mostCurrent.activityBA, 10, "UCrop");
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    return "";
}

public static String _pnltanzimatmatn_click() throws Exception {
    return "";
}

public static String _pnltexdialog_click() throws Exception {
    return "";
}

/**
 * Resets the process-wide statics, so the editor inputs return to empty strings.
 */
public static String _process_globals() throws Exception {
    _jsonview = "";
    _imgstr = "";
    _postandstory = "";
    _ghofl2 = 0;
    _ghofl = false;
    return "";
}

/**
 * Loads the settings layout into its panel and fills its font and color strips; activity_create
 * calls it once.
 */
public static String _readtanzim() throws Exception {
    mostCurrent._pnltanzimatmatn.LoadLayout("tanzimatmatndialog", mostCurrent.activityBA);
    _scroolfontsub();
    _scroolcolorsub();
    return "";
}

public static String _rightchin_click() throws Exception {
    mostCurrent._textagheermatn.setGravity(Gravity.RIGHT);
    return "";
}

/**
 * Sets the view's rotation in degrees around its pivot through JavaObject.
 */
public static String _rotateview(ConcreteViewWrapper view, float degrees) throws Exception {
    ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getObject()))
            .RunMethod("setRotation", new Object[]{degrees});
    return "";
}

/**
 * Captures _panel1 into _imgcapture and saves it to the gallery.
 */
public static String _savepic_click() throws Exception {
    _panelcapture(mostCurrent._panel1, mostCurrent._imgcapture, 1);
    return "";
}

/**
 * Same capture, but shared (save 0); it also loads an interstitial.
 */
public static String _savesend_click() throws Exception {
    _panelcapture(mostCurrent._panel1, mostCurrent._imgcapture, 0);
    mostCurrent._iad.LoadAd(mostCurrent.activityBA);
    return "";
}

/**
 * Fills the settings color strip with 15 swatches, each a label tagged with its color as a decimal
 * string and given a rounded ColorDrawable background. Swatches are square at 10% of the width
 * (both sides use PerX) and spaced 11% apart starting at 2%. On 1000 px they sit at 20, 130 and
 * onward, and the panel ends 20 + 15*110 = 1670 wide.
 */
public static String _scroolcolorsub() throws Exception {
    String[] colors = {BA.NumberToString(-65536), BA.NumberToString(-41728), BA.NumberToString(-15616),
            BA.NumberToString(-1835264), BA.NumberToString(-8913152), BA.NumberToString(-1),
            BA.NumberToString(-16711936), BA.NumberToString(-16711851), BA.NumberToString(-16711735),
            BA.NumberToString(-16732417), BA.NumberToString(-16760321), BA.NumberToString(-13500161),
            BA.NumberToString(-6749953), BA.NumberToString(-1769217), BA.NumberToString(-16777216)};
    int left = Common.PerXToCurrent(2.0F, mostCurrent.activityBA);
    int last = colors.length - 1;
    for (int index = 0; index <= last; index++) {
        LabelWrapper swatch = new LabelWrapper();
        swatch.Initialize(mostCurrent.activityBA, "labelcolorscrool");
        ColorDrawable background = new ColorDrawable();
        // The decimal string is parsed back into the int color, and DipToCurrent(50) is the corner
        // radius.
        background.Initialize((int) Double.parseDouble(colors[index]), Common.DipToCurrent(50));
        swatch.setTag(colors[index]);
        swatch.setBackground(background.getObject());
        mostCurrent._scroolrang.getPanel()
                .AddView(swatch.getObject(), left, Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        left += Common.PerXToCurrent(11.0F, mostCurrent.activityBA);
        mostCurrent._scroolrang.getPanel().setWidth(left);
    }
    return "";
}

/**
 * Same swatches for the new-text dialog strip, raising labelcolorscrooldialog instead.
 */
public static String _scroolcolorsubdialog() throws Exception {
    String[] colors = {BA.NumberToString(-65536), BA.NumberToString(-41728), BA.NumberToString(-15616),
            BA.NumberToString(-1835264), BA.NumberToString(-8913152), BA.NumberToString(-1),
            BA.NumberToString(-16711936), BA.NumberToString(-16711851), BA.NumberToString(-16711735),
            BA.NumberToString(-16732417), BA.NumberToString(-16760321), BA.NumberToString(-13500161),
            BA.NumberToString(-6749953), BA.NumberToString(-1769217), BA.NumberToString(-16777216)};
    int left = Common.PerXToCurrent(2.0F, mostCurrent.activityBA);
    int last = colors.length - 1;
    for (int index = 0; index <= last; index++) {
        LabelWrapper swatch = new LabelWrapper();
        swatch.Initialize(mostCurrent.activityBA, "labelcolorscrooldialog");
        ColorDrawable background = new ColorDrawable();
        background.Initialize((int) Double.parseDouble(colors[index]), Common.DipToCurrent(50));
        swatch.setTag(colors[index]);
        swatch.setBackground(background.getObject());
        mostCurrent._rangdialog.getPanel()
                .AddView(swatch.getObject(), left, Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        left += Common.PerXToCurrent(11.0F, mostCurrent.activityBA);
        mostCurrent._rangdialog.getPanel().setWidth(left);
    }
    return "";
}

/**
 * Fills the settings font strip with one label per asset font: each is tagged with the file name
 * and drawn in that font with a fixed sample text, 15% wide by 9% high at 16% steps starting at
 * 2%. On 1000 px the ten labels end the panel at 20 + 10*160 = 1620.
 */
public static String _scroolfontsub() throws Exception {
    String[] fonts = {"lalezar.ttf", "W_hesam.TTF", "iransans.ttf", "bold.ttf", "Mj.Sayeh 1.ttf", "leyla_0.ttf",
            "danstevis.otf", "Vazir-Regular.ttf", "A.Afsaneh.Font.ttf", "Mj_Dinar One Medium.ttf"};
    int left = Common.PerXToCurrent(2.0F, mostCurrent.activityBA);
    int last = fonts.length - 1;
    for (int index = 0; index <= last; index++) {
        LabelWrapper sample = new LabelWrapper();
        sample.Initialize(mostCurrent.activityBA, "labelfontscrool");
        sample.setTextColor(Colors.Black);
        sample.setTextSize(14.0F);
        sample.setGravity(Gravity.CENTER);
        sample.setTag(fonts[index]);
        sample.setTypeface(TypefaceWrapper.LoadFromAssets(fonts[index]));
        mostCurrent._scroolfont.getPanel()
                .AddView(sample.getObject(), left, Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(9.0F, mostCurrent.activityBA));
        left += Common.PerXToCurrent(16.0F, mostCurrent.activityBA);
        mostCurrent._scroolfont.getPanel().setWidth(left);
        sample.setText(BA.ObjectToCharSequence("\u0645\u062f\u0644 \u0646\u0645\u0627\u06cc\u0634"));
    }
    return "";
}

/**
 * Same font labels for the new-text dialog, raising labelfontscrooldialog instead.
 */
public static String _scroolfontsubdialog() throws Exception {
    String[] fonts = {"lalezar.ttf", "W_hesam.TTF", "iransans.ttf", "bold.ttf", "Mj.Sayeh 1.ttf", "leyla_0.ttf",
            "danstevis.otf", "Vazir-Regular.ttf", "A.Afsaneh.Font.ttf", "Mj_Dinar One Medium.ttf"};
    int left = Common.PerXToCurrent(2.0F, mostCurrent.activityBA);
    int last = fonts.length - 1;
    for (int index = 0; index <= last; index++) {
        LabelWrapper sample = new LabelWrapper();
        sample.Initialize(mostCurrent.activityBA, "labelfontscrooldialog");
        sample.setTextColor(Colors.Black);
        sample.setTextSize(14.0F);
        sample.setGravity(Gravity.CENTER);
        sample.setTag(fonts[index]);
        sample.setTypeface(TypefaceWrapper.LoadFromAssets(fonts[index]));
        mostCurrent._fontdialog.getPanel()
                .AddView(sample.getObject(), left, Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(9.0F, mostCurrent.activityBA));
        left += Common.PerXToCurrent(16.0F, mostCurrent.activityBA);
        mostCurrent._fontdialog.getPanel().setWidth(left);
        sample.setText(BA.ObjectToCharSequence("\u0645\u062f\u0644 \u0646\u0645\u0627\u06cc\u0634"));
    }
    return "";
}

// The slider's share of its max becomes the edit box's alpha, which OK copies to the label.
public static String _seekbaralpha_valuechanged(int value, boolean userChanged) throws Exception {
    android.widget.SeekBar bar = (android.widget.SeekBar) Common.Sender(mostCurrent.activityBA);
    // Example: value 128 on a bar with max 255 gives alpha of about 0.50, and value 0 hides the
    // preview text.
    _setalpha((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._textagheermatn.getObject()),
            (float) (value / (double) bar.getMax()));
    return "";
}

/**
 * The slider value is used directly as the text size.
 */
public static String _seektaghhersize_valuechanged(int value, boolean userChanged) throws Exception {
    mostCurrent._textagheermatn.setTextSize(value);
    return "";
}

/**
 * Sets the View alpha through JavaObject, where 1 is opaque and 0 invisible.
 */
public static String _setalpha(B4XViewWrapper view, float alpha) throws Exception {
    ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getObject()))
            .RunMethod("setAlpha", new Object[]{alpha});
    return "";
}

/**
 * Starts from 72, then moves the size by halving steps depending on whether the measured text
 * height exceeds the label's height, measuring each new size. Once the step is below half a point
 * the size only shrinks, until the text fits or the size is 1. The label must already have its
 * final height.
 */
public static String _settextsize(LabelWrapper label, String text) throws Exception {
    label.setText(BA.ObjectToCharSequence(text));
    label.setTextSize(72.0F);
    // The step starts at the size just set, so the first round moves the size by 36. Steps then go
    // 36, 18, 9, 4.5, 2.25, 1.125, 0.5625 and 0.28125 over eight rounds, which can reach any size
    // from about 0.3 to 143.7. After that, rounds go on only while the text is too tall, each
    // shrinking it by 0.28125. Text that fits at 72 first grows to 108.
    float step = label.getTextSize();
    int height = mostCurrent._stu.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(text));
    // halve the step each round, shrinking or growing the text to fit the label's height
    while (step > 0.5F || (height > label.getHeight() && label.getTextSize() > 1.0F)) {
        if (step > 0.5F) {
            step = (float) (step / 2.0);
        }
        // A measured height equal to the label height counts as fitting, so the size grows.
        if (height > label.getHeight()) {
            label.setTextSize(label.getTextSize() - step);
        } else {
            label.setTextSize(label.getTextSize() + step);
        }
        height = mostCurrent._stu.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(text));
    }
    return "";
}

public static String _settextsize2(LabelWrapper label, String text) throws Exception {
    return "";
}

/**
 * Behaves exactly like image_click.
 */
public static String _stickker_click() throws Exception {
    _image_click();
    return "";
}

/**
 * Hides the background strip; the background was already applied when a thumbnail was clicked.
 */
public static String _taeedtexbacgroun_click() throws Exception {
    mostCurrent._pnllbl.setVisible(false);
    return "";
}

/**
 * Writes the captured photo to pictake.png in external storage, then crops it in place as PNG with
 * request code 10 and event UCrop.
 */
public static String _taker_takeresult(int requestCode, int resultCode, IntentWrapper data) throws Exception {
    String path = File.Combine(File.getDirRootExternal(), "pictake.png");
    mostCurrent._takep.writeToPath(data.getObject(), path);
    mostCurrent._ucrop.Initialize2(path, path);
    mostCurrent._ucrop.useSourceImageAspectRatio();
    mostCurrent._options.Initialize();
    mostCurrent._options.setCompressionFormat(ARCropOptions.PNG);
    mostCurrent._ucrop.withOptions(mostCurrent._options.getObject());
    mostCurrent._ucrop.start(mostCurrent.activityBA, 10, "UCrop");
    return "";
}

public static String _text_click() throws Exception {
    _labelcreater();
    return "";
}

/**
 * Returns the string form of true when the title is empty and an empty string otherwise; the value
 * goes back to the event raiser.
 */
public static String _texttitle_textchanged(String oldText, String newText) throws Exception {
    return mostCurrent._texttitle.getText().length() == 0 ? BA.ObjectToString(true) : "";
}

/**
 * Loads the cropped output asynchronously with event prefix "ui", passing resultCode as the tag;
 * errors are stored and otherwise ignored.
 */
public static String _ucrop_ucropresult(int requestCode, int resultCode, IntentWrapper data) throws Exception {
    try {
        new ARBitmapLoader().LoadUriBitmap(processBA, "ui", mostCurrent._ucrop.getOutput(data.getObject()), resultCode);
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    return "";
}

/**
 * Loads the cropped file by its path into _imgsected, center-cropped, without using the bitmap
 * argument, then requests an interstitial.
 */
public static String _ui_onbitmaploaded(Object tag, CanvasWrapper.BitmapWrapper bitmap, ARExifInfo exifInfo, String path)
        throws Exception {
    Hitex_RequestOptions options = new Hitex_RequestOptions();
    options.Initialize();
    options.CenterCrop();
    mostCurrent._glcat.Load2(mostCurrent.activityBA, path).Apply(options)
            .Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
            (ImageView) mostCurrent._imgsected.getObject()));
    mostCurrent._iad.LoadAd(mostCurrent.activityBA);
    return "";
}

public static String _vasatchin_click() throws Exception {
    mostCurrent._textagheermatn.setGravity(Gravity.CENTER);
    return "";
}

/**
 * On API 18 and above, replaces the VM policy with one built from a fresh builder.
 */
public void _onCreate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}

/**
 * Clips a 300 by 300 copy of the bitmap to a flat-topped hexagon. With w = h = 150 the vertical
 * offset is 150*sqrt(3)/2 ≈ 129.9, so the vertices are (0,129.9), (75,0), (225,0), (300,129.9),
 * (225,259.8) and (75,259.8), and the bottom 40 pixels stay transparent. The source is stretched
 * to fill the square before clipping.
 */
public Bitmap getHexagonShape(Bitmap bitmap) {
    int size = 300;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Path path = new Path();
    float w = size  / 2f;
    float h = size / 2f;
    path.moveTo(0, (float) (h * Math.sqrt(3) / 2f));
    path.rLineTo(w / 2f, -(float) (h * Math.sqrt(3) / 2f));
    path.rLineTo(w, 0);
    path.rLineTo(w / 2f, (float) (h * Math.sqrt(3) / 2f));
    path.rLineTo(-w / 2f, (float) (h * Math.sqrt(3) / 2f));
    path.rLineTo(-w, 0);
    path.rLineTo(-w / 2f, -(float) (h * Math.sqrt(3) / 2f));
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return output;
}

/**
 * Clips a stretched 300 by 300 copy to a triangle with its apex at (150,0) and its base along the
 * bottom edge.
 */
public Bitmap getTriangleShape(Bitmap bitmap) {
    int size = 300;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Path path = new Path();
    path.moveTo(size / 2f, 0);
    path.lineTo(size, size);
    path.lineTo(0, size);
    path.lineTo(size / 2f, 0);
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return output;
}
/**
 * Stretches the bitmap to 1000 by 1000 and clips it to a circle whose top-right quarter is a
 * square corner. The first contour is the triangle (500,0), (1000,0), (1000,500). addArc starts a
 * second contour that sweeps 270 degrees clockwise from (1000,500) through the bottom and left to
 * the top at (500,0) and is closed by its chord. Together they fill the circle plus the corner.
 */
public static Bitmap getBubbleBitmap(Bitmap bitmap) {
    int size = 1000;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Path path = new Path();
    path.moveTo(size / 2f, 0);
    path.lineTo(size, 0);
    path.lineTo(size, 500);
    RectF rect = new RectF();
    rect.set(0, 0, size, size);
    path.addArc(rect, 0, 270);
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return output;
}

/**
 * Stretches to 1000 by 1000 and clips to a cone. A triangle runs from (1000,500) down to
 * (500,1000) and up to (0,500), joined with the upper half circle swept 180 degrees clockwise from
 * the left point over the top to the right.
 */
public static Bitmap getConeBitmap(Bitmap bitmap) {
    int size = 1000;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Path path = new Path();
    path.moveTo(size, size / 2f);
    path.lineTo(500, size);
    path.lineTo(0, 500);
    RectF rect = new RectF();
    rect.set(0, 0, size, size);
    path.addArc(rect, 180, 180);
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return  output;
}

/**
 * Stretches to 1000 by 1000 and clips to a circle of radius 500 centered at (499.5, 499.5),
 * leaving the corners transparent.
 */
public static Bitmap getRoundBitmap(Bitmap bitmap) {
    int size = 1000;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Path path = new Path();
    float w = size - 1;
    float h = size - 1;
    float bl = w / 2f;
    float bt = h / 2f;
    path.addCircle(bl, bt, size / 2f, Path.Direction.CCW);
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return  output;
}
/**
 * Stretches to 1000 by 1000 and clips to a star. For each step angle below 2π it adds an outer
 * point on radius 500 and an inner point on radius 250 half a step later. With 5 corners the step
 * is 72 degrees, giving outer points at 0, 72, 144, 216 and 288 degrees and inner points at 36,
 * 108 and so on.
 */
public static Bitmap getStarBitmap(Bitmap bitmap, int numCorners) {
    int size = 1000;
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    float radiusOne = size / 2f;
    float radiusTwo = radiusOne / 2f;
    float anglePerRadian = (float) Math.toRadians(360f / numCorners);
    float halfAnglePerRadian = anglePerRadian / 2f;
    Path spiroPath = new Path();
    spiroPath.setFillType(Path.FillType.EVEN_ODD);
    spiroPath.moveTo(size, radiusOne);
    for (double i = 0; i < (float) (Math.PI * 2); i += anglePerRadian) {
        spiroPath.lineTo((float) (radiusOne + radiusOne * Math.cos(i)), (float) (radiusOne + radiusOne *  Math.sin(i)));
        spiroPath.lineTo((float) (radiusOne + radiusTwo * Math.cos(i + halfAnglePerRadian)), (float) (radiusOne + radiusTwo *  Math.sin(i + halfAnglePerRadian)));
    }
    spiroPath.close();
    canvas.clipPath(spiroPath);
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), null);
    return  output;
}

/**
 * State machine for the panel capture. resume runs cases in a loop until state -1 or until a Sleep
 * returns early; locals live in fields so the next resume continues where it stopped. catchState
 * names the state to jump to when an exception is thrown, and zero rethrows it.
 */
public static class ResumableSub_PanelCapture extends BA.ResumableSub {
public ResumableSub_PanelCapture(com.altavio.vbm.storymaker parent,anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.ImageViewWrapper _img2,int _save) {
this.parent = parent;
this._pnl = _pnl;
this._img2 = _img2;
this._save = _save;
}
com.altavio.vbm.storymaker parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
anywheresoftware.b4a.objects.ImageViewWrapper _img2;
int _save;
anywheresoftware.b4a.agraham.reflection.Reflection _obj1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _obj2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
Object[] _args = null;
String[] _types = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _scrt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectpanel1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
ir.cafetoseeh.PNMultipleSharing _pn = null;
int _inrnd = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone _p = null;
com.glide.Hitex_ImageView _im2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcoseim = null;
com.glide.Hitex_RequestOptions _r = null;
com.glide.Hitex_Glide _glidelist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

// Hides the editor panel so it is not drawn, then draws the activity's root view (field "vg" of
// the activity BA) onto a mutable bitmap sized to the panel's right and bottom edges. Example: a
// panel at (0,100) sized 1080 by 1080 gives a 1080 by 1180 bitmap and a source rectangle from
// (0,100) to (1080,1180).
case 0:
this.state = 1;
mostCurrent._pnleditor.setVisible(false);
_obj1 = new Reflection();
_obj2 = new Reflection();
_bmp = new CanvasWrapper.BitmapWrapper();
_c = new CanvasWrapper();
// draw the activity's root view into a bitmap
_obj1.Target = _obj1.GetActivityBA(storymaker.processBA);
_obj1.Target = _obj1.GetField("vg");
_bmp.InitializeMutable(_pnl.getLeft() + _pnl.getWidth(), _pnl.getTop() + _pnl.getHeight());
_c.Initialize2(_bmp.getObject());
// Canvas.draw is called by reflection with one argument of declared type android.graphics.Canvas,
// taken from the wrapper's canvas field.
_args = new Object[1];
for (int index = 0; index < _args.length; index++) {
_args[index] = new Object();
}
_types = new String[1];
java.util.Arrays.fill(_types,"");
_obj2.Target = _c;
_obj2.Target = _obj2.GetField("canvas");
_args[0] = _obj2.Target;
_types[0] = "android.graphics.Canvas";
_obj1.RunMethod4("draw",_args,_types);
// copy the panel's area of that bitmap into the target image view
_canvas1 = new CanvasWrapper();
_canvas1.Initialize(_img2.getObject());
_scrt = new CanvasWrapper.RectWrapper();
_scrt.Initialize(_pnl.getLeft(),_pnl.getTop(),_pnl.getLeft()+_pnl.getWidth(),_pnl.getTop()+_pnl.getHeight());
_rectpanel1 = new CanvasWrapper.RectWrapper();
// The destination covers all of _img2, so the panel's area is scaled to the image view's size.
_rectpanel1.Initialize(0,0,_img2.getWidth(),_img2.getHeight());
_canvas1.DrawBitmap(_bmp.getObject(),_scrt.getObject(),_rectpanel1.getObject());
_img2.Invalidate();
if (true) break;

// Chooses sharing for save 0 and a gallery save for any other value.
case 1:
this.state = 22;
if (_save==0) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Without storage permission the share path only requests it and ends, so the user has to start
// the share again.
if (!mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0639\u06a9\u0633 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f"),true);
mostCurrent._rp.CheckAndRequest(storymaker.processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
if (true) break;

// Writes the captured image under Pictures with a fixed file name, replacing the previous share
// file. It then shows a cancelable progress dialog and sleeps one second, and resume continues at
// state 23.
case 8:
this.state = 9;
_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _img2.getBitmap());
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirRootExternal()+"/Pictures","13456789000.png",false);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
_out.Close();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u0634\u062a\u0631\u0627\u06a9"),true);
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 23;
return;
// Shares the file to a fixed app package with a caption, then loads an interstitial.
case 23:
this.state = 9;
_pn = new PNMultipleSharing();
_pn.ShareFileWithCaption_ToApp("com.instagram.android",File.getDirRootExternal()+"/Pictures","13456789000.png","image/*","","\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 if (true) break;

case 9:
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

// From here on, errors in the save path are caught: catchState 20 sends them to state 20, which
// resets catchState and continues through 21 to 22.
case 12:
this.state = 21;
this.catchState = 20;
this.state = 14;
if (true) break;

case 14:
this.state = 15;
this.catchState = 20;
if (true) break;

case 15:
this.state = 18;
// A missing permission here shows a toast and requests it, then falls through to state 18 and
// still tries the write; an exception from it goes to state 20.
if (!mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0639\u06a9\u0633 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f"),true);
mostCurrent._rp.CheckAndRequest(storymaker.processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 if (true) break;

case 18:
this.state = 21;
// The file name is a random number from Rnd(0, 1000000), so earlier saves are usually kept.
_inrnd = Common.Rnd(0,1000000);
_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _img2.getBitmap());
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirRootExternal()+"/Pictures",BA.NumberToString(_inrnd)+".png",false);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
_out.Close();
// let the media scanner add the saved file to the gallery
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(File.getDirRootExternal()+"/Pictures",BA.NumberToString(_inrnd)+".png"));
_p = new anywheresoftware.b4a.phone.Phone();
_p.SendBroadcastIntent((android.content.Intent)(_i.getObject()));
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631 \u06af\u0627\u0644\u0631\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),true);
// After saving, a full-screen overlay is added with an image loaded from mycode._piclinkdakhl and
// a close label. Its image's tag2 holds mycode._linkdakhl, which im2_click opens.
mostCurrent._pnlad.Initialize(mostCurrent.activityBA,"pnlad");
mostCurrent._activity.AddView(mostCurrent._pnlad.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_im2 = new Hitex_ImageView();
_im2.Initialize(storymaker.processBA,"im2");
mostCurrent._pnlad.AddView(_im2.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_lblcoseim = new LabelWrapper();
_lblcoseim.Initialize(mostCurrent.activityBA,"lblcoseim");
mostCurrent._pnlad.AddView(_lblcoseim.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerYToCurrent(12.0F,mostCurrent.activityBA));
_lblcoseim.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lblcoseim.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(62163))));
_lblcoseim.setTextColor(-1);
_lblcoseim.setTextSize(20.0F);
_im2.setTag2(mycode._linkdakhl);
_r = new Hitex_RequestOptions();
_r.Initialize();
_r.CenterCrop();
_glidelist = new Hitex_Glide();
_glidelist.Load2(mostCurrent.activityBA,mycode._piclinkdakhl).Apply(_r).Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _im2.getObject()));
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
 if (true) break;

// Reached by every path, including denied permissions and caught errors, so the editor panel is
// shown again; state -1 ends the sub.
case 22:
this.state = -1;
mostCurrent._pnleditor.setVisible(true);
if (true) break;

default:
break;
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates. Otherwise it
            // is recorded and the loop resumes at the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            storymaker.processBA.setLastException(e);
        }
    }
}
}

/**
 * Posted by onResume and run on a later handler turn. It raises activity_resume only if the
 * instance it was made for is still mostCurrent, and checks again after marking the process
 * running.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void run() {
        storymaker current = mostCurrent;
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (storymaker) Resume **");
        if (current != mostCurrent)
            return;
        processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
    }
}
}
