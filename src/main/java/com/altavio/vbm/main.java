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
 * Launcher activity: shows the splash, opens the home screen (stori) and finishes. It also runs
 * every module's process globals, once per process.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. It is set on the first call and never cleared.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first, so the layout wait and afterFirstLayout act on the newest instance only.
		mostCurrent = this;
		// processBA is static, so it is built only on the first creation in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Only an instance paused without finishing is kept in previousOne. It is finished, so
			// one copy runs.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout or ResumeMessage resumes it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature is accepted only before setContentView.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per create, so the layout wait runs again for this instance.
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
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a run that is still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-activity BA and wrapper, runs the globals, and raises activity_create and
	 * then activity_resume, in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance made during the wait owns the screen.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create here opens stori and finishes, so this check may stop the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only a non-finishing instance is remembered. After Finish in activity_create, main is
        // not remembered.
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
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Runs every module's _process_globals, once per process. starter and the services call it on
     * their first create, the activities on every create; later calls do nothing, so statics that
     * one module sets for another (stori sets storymaker's before opening it) are not reset.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls. If one throws, later calls do not retry the rest.
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
		    try {
		        // These run in this order, once. A module that reads another's statics in its own
		        // process globals must come after it.
		        main._process_globals();
starter._process_globals();
stori._process_globals();
stori2._process_globals();
mycode._process_globals();
storymaker._process_globals();
callto._process_globals();
actpictureshow._process_globals();
library._process_globals();
variables._process_globals();
// httputils2service creates its HTTP client and job table here, before its service_create runs.
httputils2service._process_globals();
		
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public com.altavio.vbm.stori _stori = null;
/**
 * Shows the splash layout, has starter fetch the emoji and sticker lists on the app's first start,
 * opens the home screen and closes this one, so Back from the home screen leaves the app.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The splash is shown only until StartActivity and Finish take effect.
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
if (_firsttime) { 
// Only on the first create in the process. CallSubDelayed starts starter first if it is not
// running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(starter.getObject()),"DownloadData");};
// getObject is static, so this call works although _globals leaves _stori null.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stori.getObject()));
// Finished, so main is not in the back stack under the home screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
