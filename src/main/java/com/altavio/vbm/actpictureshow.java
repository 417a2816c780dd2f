/*
 * Runs one picture screen on the B4A runtime. The lifecycle code turns Android callbacks into B4A
 * events, and the event subs below answer them. After the first layout pass, the globals are built
 * and activity_create ties the picture chooser to the picture panel. The gallery and camera
 * buttons then ask the chooser for a picture, and its chooser_result, like a finished download in
 * jobdone, goes to showpicture. Every event sub reads the static mostCurrent, so they work only
 * while an instance is current.
 */
package com.altavio.vbm;

import android.app.Activity;
import android.content.Intent;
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
 * Picture screen: a picture from the gallery or the camera (picturechooser), or one downloaded by
 * starter, shows in the picture area (pnlimage).
 */
public class actpictureshow extends Activity implements B4AActivity{
	/**
	 * Set on create and resume and cleared by a real pause. The posted runnables compare against
	 * it to drop work meant for an instance that is no longer in front.
	 */
	public static actpictureshow mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing. The next onCreate finishes it so only one copy
     * stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the screen marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return actpictureshow.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built only on the first creation in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.actpictureshow");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actpictureshow).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout, or a posted ResumeMessage, un-pauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
    // Dropped here and set again in afterFirstLayout, so in between no module reaches the old
    // instance's context through it.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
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
            // Null when the activity paused before its first layout; polling stops and nothing is
            // created.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root's layout params to its measured size (for example, width 1080 and
			// height 1920 are both copied) before the event subs load views into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while polling; only the current one builds its
        // context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.actpictureshow");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come before this instance's globals, and both before activity_create,
        // which uses pnlimage, pc and rp.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actpictureshow) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actpictureshow) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null until afterFirstLayout has run, so a pause before the first layout raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actpictureshow) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actpictureshow) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent)); 
		}
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops the resume if a pause or a newer instance came between posting and running;
			// for example, onResume followed at once by onPause leaves mostCurrent null.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actpictureshow) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Forwards the result to processBA so activities started through the runtime get their
		// answer; hooks see only the two codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per requested permission, pairing the name with a
        // granted flag, and reads both arrays at the same index. For example, CAMERA granted gives
        // (CAMERA, true), which opens the camera in _activity_permissionresult.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Looks up main by package name through reflection, and main runs the process globals
            // only once per process. Any failure there becomes an unchecked exception that ends
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * These three start as fresh objects in _globals for each created instance; LoadLayout then fills
 * pnlimage from the layout's panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
public b4a.exampleddd.picturechooser _pc = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Loads the editor layout; the picture chooser puts its camera and crop panels over pnlimage and
 * answers with chooser_result.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load before the chooser is set up, or the chooser would receive the empty panel
// from _globals.
mostCurrent._activity.LoadLayout("frmproductinfo",mostCurrent.activityBA);
mostCurrent._pc._initialize(mostCurrent.activityBA,mostCurrent._pnlimage,actpictureshow.getObject(),"chooser");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The camera opens once its permission, asked for by _fab_click, is granted.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Any other permission, or a refused camera, does nothing; a new tap on fab asks again.
if ((_permission).equals("android.permission.CAMERA") && _result) { 
mostCurrent._pc._choosefromcamera();};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnadd_click() throws Exception{
mostCurrent._pc._choosefromgallery();
return "";
}
/**
 * Outside crop mode the chooser leaves its camera panel open after a take; it is closed here.
 */
public static String  _chooser_result(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_showpicture(_bmp);
mostCurrent._pc._setvisiblecamera(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Without the camera permission it is asked for, and the camera opens from the permission result.
 */
public static String  _fab_click() throws Exception{
if (mostCurrent._pc._checkpermissioncamera()) { 
mostCurrent._pc._choosefromcamera();
 }else {
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pc = new b4a.exampleddd.picturechooser();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * A picture downloaded by starter (job "bg"), forwarded while this screen runs.
 */
public static String  _jobdone(com.altavio.vbm.httpjob _job) throws Exception{
if (_job._success) { 
_showpicture(_job._getbitmap());
 };
return "";
}
/**
 * Shows the picture in the picture area, as large as fits at its own ratio, centred.
 */
public static String  _showpicture(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// Resize with its last argument true keeps the ratio inside the panel size: a 2000 by 2000 picture
// in a 1000 by 500 panel becomes 500 by 500. The panel must already be laid out, since its width
// and height are the target.
mostCurrent._pnlimage.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.Resize((float) (mostCurrent._pnlimage.getWidth()),(float) (mostCurrent._pnlimage.getHeight()),anywheresoftware.b4a.keywords.Common.True).getObject()));
((android.graphics.drawable.BitmapDrawable) mostCurrent._pnlimage.getObject().getBackground()).setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
