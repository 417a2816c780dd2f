/*
 * Runs the support form screen on the B4A runtime. The lifecycle code turns Android callbacks into
 * B4A events, and the subs below answer them. After the first layout pass, the globals are built
 * and activity_create loads the form and prepares a down instance. The send button reads the four
 * fields and hands them to down, and the answer arrives later through down, not here. Every sub
 * reads the static mostCurrent, so the form is reachable only while an instance is current.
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
 * Support screen: name, mobile, subject and text are posted to the API by down._ersalsub.
 */
public class callto extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is cleared by a real pause and checked by the runnables before
	 * they act.
	 */
	public static callto mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;
    /**
     * A hidden, unfinished instance; the next onCreate finishes it, so only one form stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, the pause event is raised but the form stays marked active.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return callto.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built only on the first creation in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.callto");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (callto).");
				p.finish();
			}
		}
        // Held as paused until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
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
            // Null after a pause before the first layout; polling stops with nothing built.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size (for example, 720 by 1280) into the root's layout params
			// before the form is loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during polling; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.callto");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run first, then this instance's globals, then activity_create, which
        // needs snd and the text fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (callto) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code, so the check is repeated before resume is raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (callto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null until the first layout completes, so an early pause raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (callto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (callto) Pause event (activity is not paused). **");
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
			// Drops a resume overtaken by a pause or by a newer instance between post and run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (callto) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Reflects into main, which runs the process globals once per process; a failure ends creation
     * as an unchecked exception.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Fresh wrappers per instance from _globals, filled with the form's views when LoadLayout loads
 * callto.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmobile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsubject = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttext = null;
public com.altavio.vbm.down _snd = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("callto",mostCurrent.activityBA);
// down gets processBA, the process-wide context, not this activity's.
mostCurrent._snd._initialize(processBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Posts the form; down._jobdone closes the progress box and shows the answer.
 */
public static String  _btnsend_click() throws Exception{
// The progress box cannot be cancelled by the user, so it stays up until the answer arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال ارسال..."),anywheresoftware.b4a.keywords.Common.False);
// The four texts are passed as typed, even when empty, in the order name, mobile, subject, text.
mostCurrent._snd._ersalsub(mostCurrent._txtname.getText(),mostCurrent._txtmobile.getText(),mostCurrent._txtsubject.getText(),mostCurrent._txttext.getText());
return "";
}
public static String  _globals() throws Exception{
// New wrappers and a new down for each created instance, so a recreated form shares nothing with
// the old one.
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtsubject = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._snd = new com.altavio.vbm.down();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
