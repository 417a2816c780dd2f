/*
 * Runs the home screen of an Android app on the B4A runtime. The lifecycle methods at the top
 * create one process-wide BA and one BA per instance, wait for the first layout pass, and then
 * raise events by name that reach the static underscore subs further down. Once _globals has
 * created empty view wrappers, _activity_create loads the layouts, applies the texts for the
 * language stored in the internal "trans" file, and starts the category, token and news requests.
 * _readproduct and _readproductpost each add a horizontal list to the scroll panel, fed through
 * the _hitexvewpagerquiz_ and _hitexpost_ callbacks, and each raises the shared _intload counter
 * that _timeload_tick watches. The static fields hold the shared state, above all mostCurrent,
 * which the static subs use to reach the views, and small files in the internal folder remember
 * choices across launches.
 */
package com.altavio.vbm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * One Android Activity that also implements B4AActivity, so the B4A runtime can add menu items to
 * it and treat it as the owner of its layout and events.
 */
public class stori extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. The static subs below reach every view through it, so
	 * they need a current instance when they run.
	 */
	public static stori mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and handed over to
	 * afterFirstLayout. Each onCreate resets it, so a new instance goes through the first-layout
	 * step again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process. afterFirstLayout passes it
	 * as the _firsttime argument and then clears it, so later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process and kept across instances. Every event
	 * below is raised through it, so it must exist before any sub runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, null until afterFirstLayout builds it. onResume uses that null to tell
	 * a first start, where afterFirstLayout raises the resume event itself, from a later return to
	 * the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu reports that there is
     * no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak so that a paused instance is not kept alive by this static field. onPause stores it
     * when the activity is not finishing, the next onCreate finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause. It leaves mostCurrent in place and does not
     * mark the process BA as paused, and the log line says so.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return stori.class;
	}
    /**
     * Caches whether an activity_keypress sub exists, so the lookup runs only on the first key
     * press. null means it has not been looked up yet. The next field does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before anything else so that the layout poll and the static subs see this instance.
		mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale. A
		// later instance instead finishes the instance remembered by onPause, so that at most one
		// copy of this screen stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.stori");
			processBA.loadHtSubs(this.getClass());
	        // The display density is read once per process and given to BALayout, which uses it
	        // for scaled sizes.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself when the reference
			// points back at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stori).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout or ResumeMessage clears it,
        // just before activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. Android accepts
		// requestFeature only before content is set, which is why this comes before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
    // Drops the reference to an older activity BA until afterFirstLayout stores the one for this
    // instance.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the poll below runs the first-layout step for this new instance, even if
		// an earlier instance already completed it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true. wl is also
        // passed to the helper, which can decide when the wait starts.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has been measured, then runs
	 * afterFirstLayout once for mostCurrent. Views sized in percent of the screen need real
	 * dimensions, which is why the create event waits for this.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second queued run after the first-layout step has already happened.
			if (afterFirstLayout)
				return;
            // onPause can clear mostCurrent while the poll is pending. The poll then ends without
            // reposting, so afterFirstLayout does not run from here.
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout pass has not happened yet, so the poll reposts itself
			// and checks again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size, so the root keeps those
			// dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that a poll still in the queue returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and activity wrapper, runs the process and activity globals, then
	 * raises activity_create followed by activity_resume. The order matters: _activity_create
	 * expects the wrappers made by _globals.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. Only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.altavio.vbm", "com.altavio.vbm.stori");
        
        // Held weakly so that the shared process BA does not keep this activity alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The shared view id counter starts from zero before this instance creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The runtime's shell mode raises its own SHELL and CREATE events and reinitializes the
        // wrapper. Normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.altavio.vbm.stori", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and both run before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (stori) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create with isFirst as _firsttime. It is cleared right after, so only
        // the first create in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can lead to another instance becoming current. The
		// resume event is then left to that instance.
		if (this != mostCurrent)
			return;
        // The process is marked as running again before activity_resume is raised, matching what
        // ResumeMessage does on later resumes.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stori) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from Honeycomb on, so it is called through reflection
        // and skipped on older builds. Calling it makes the menu rebuild with the items added
        // during create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}

	/**
	 * Called by the runtime for each menu item the app defines. Items keep the order in which they
	 * were added, and that order is the order they appear in the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button of the action bar is enabled only when an
            // activity_actionbarhomeclick sub exists. Both the ActionBar class and the method are
            // reached through reflection, and a failure is printed and skipped.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
        
		// Each stored item becomes one menu entry with its title and optional icon. Its click is
		// routed through a listener that raises <eventName>_click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Showing an item in the bar exists only from Honeycomb on, hence the version check
            // and the reflective call.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar are shown in the bar, when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the runtime culture because events are matched
			// against lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		// Returning true tells Android to display the menu just built.
		return true;
	}	 
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button, paired with the activity_actionbarhomeclick enabled above.
        if (item.getItemId() == android.R.id.home) {
            // Returns true so that the default handling does not also act on the home press.
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * The hook's answer is ignored, and true is always returned, so the menu is always shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    /**
     * Start and stop only notify hooks and raise no app event. The screen's state is handled in
     * onResume and onPause.
     */
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, and it gets the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name of one menu item. A click raises <name>_click with the item
	 * title as sender and is always reported as handled.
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
    /**
     * A hook that returns true decides first. Without one, an activity_keypress sub, if present,
     * gets the key. When that sub does not handle the key, Android's default handling runs, which
     * for the back key closes the screen.
     */
    @Override
	 public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From Jelly Bean MR2 on, the back key is posted to the handler and reported as
			// handled at once. The sub then runs on a later message and decides for itself whether
			// finish() is called.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older builds, run the sub synchronously. Its answer
				// decides whether Android sees the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either now (runDirectly) or later from the handler (run) for the key
	 * code stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null answer or true means handled. For example, _activity_keypress returns true
			// when it opens the rating panel, so the screen stays. It returns false when the panel
			// is already visible or the "nazagoogle" file exists, and then a back press finishes
			// the activity here.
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same order as onKeyDown (hook, cached sub lookup, then the sub's answer), but always
		// synchronous and with no special case for back.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null answer or true consumes the key release. false passes it on to Android.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one instead of
		// the one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, marks the process as paused
     * and releases mostCurrent. When the activity is not finishing, it also remembers itself so
     * that the next instance can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no wrapper and no activity BA, so nothing is
        // raised for a pause that early.
        if (_activity == null)
            return;
		// A paused instance that is no longer current must not clear mostCurrent, which now
		// belongs to another instance.
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stori) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stori) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the screen counts as paused from here, and the static subs lose
        // their mostCurrent until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered. A finishing one will be destroyed
        // anyway.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance so the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent points to this instance again as soon as it is visible, before the resume
		// event is raised.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On a first start activityBA is still null, and afterFirstLayout raises activity_resume
        // itself. On later resumes a ResumeMessage is posted, so the event runs after onResume has
        // returned.
        if (activityBA != null) { //will skip only in the first time
            BA.handler.post(new ResumeMessage(mostCurrent)); 
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume step. It holds the activity weakly and does nothing if that activity stopped
     * being current before the message ran.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Covers a pause, or a newer instance, arriving between posting and running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// Clears the paused flag set by onPause, then raises activity_resume on the current
			// wrapper.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stori) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime gets the full result first. The hook then receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and replaces each view field with a
	 * fresh, empty wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, paired by index with
        // grantResults. The arrays are assumed to have equal length.
        for (int i = 0;i < permissions.length;i++) {
            // A permission counts as granted only when its result equals PERMISSION_GRANTED. Each
            // event gets the permission name and that boolean.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class through reflection.
     * Any failure, including a missing class or method, is rethrown unchecked and stops the create
     * sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Chooses the branch in _sabtnahayii_click. _ratingshow sets it to 2 for 0 to 3 and to 3
 * otherwise, and _activity_create calls _ratingshow(0), so after create it is 2.
 */
public static int _idsabtnazar = 0;
public com.glide.Hitex_Glide _gl = null;
public anywheresoftware.b4a.objects.LabelWrapper _profile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltab = null;
public com.altavio.vbm.ratingclass _rc = null;
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.LabelWrapper _khabar_lbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogsharj = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmatnkhabar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlkhabar = null;
public anywheresoftware.b4a.objects.LabelWrapper _iconvizeh = null;
public mjt.wrapper.ProgressWheelWrapper _progress_studiomjt1 = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pho = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhemayat = null;
public anywheresoftware.b4a.objects.LabelWrapper _imgtab4 = null;
public wir.mellalix.recycler.Mellalix_LayoutView _hitexvewpager = null;
public static int _leftt = 0;
public static int _leftbaner2 = 0;
public anywheresoftware.b4a.objects.collections.List _listazmoon = null;
public com.altavio.vbm.down _bannerdownload = null;
/**
 * Starts as the uninitialized wrapper from _globals. _readproductpost replaces it with the image
 * view it adds, and _loadbanner uses the initialized state to tell the two cases apart.
 */
public com.glide.Hitex_ImageView _banner = null;
/**
 * Counts the sections that have been parsed. _readproduct and _readproductpost each add one, and
 * _timeload_tick stops the spinner when it equals 2. _globals resets it for each instance.
 */
public static int _intload = 0;
public static String[] _titlegoup = null;
public static String[] _icongroup = null;
public anywheresoftware.b4a.objects.LabelWrapper _selehlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _sekehicon = null;
public com.altavio.vbm.down _profiledown = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlename = null;
public anywheresoftware.b4a.objects.PanelWrapper _ratpnlto = null;
public anywheresoftware.b4a.objects.PanelWrapper _ratingpnl = null;
/**
 * Source of the story list. Each entry is one string of six "<!>"-separated fields: pid, title,
 * category, views, is_lock and have_order.
 */
public anywheresoftware.b4a.objects.collections.List _listazmoonquiz = null;
/**
 * Source of the post list, with the same six-field entries as _listazmoonquiz.
 */
public anywheresoftware.b4a.objects.collections.List _listpost = null;
public anywheresoftware.b4a.objects.collections.List _listblog = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewcall = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclosekhabar = null;
public anywheresoftware.b4a.objects.LabelWrapper _homtextt = null;
public anywheresoftware.b4a.objects.LabelWrapper _homelbll = null;
public com.altavio.vbm.down _blof = null;
/**
 * Polls _intload every 100 ms after _activity_create enables it.
 */
public anywheresoftware.b4a.objects.Timer _timeload = null;
/**
 * Scroll view whose inner panel receives the menu group, the two list sections and the banner at
 * run time.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroolcategori = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtitlestory = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtitlepost = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgabout = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgeditor = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgroup = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickstori = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickpost = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickabout = null;
public anywheresoftware.b4a.objects.LabelWrapper _clickeditor = null;
/**
 * The first entry is a header in the current language, followed by three language names at
 * positions 1 to 3. _spinner_itemclick relies on this order.
 */
public mellalix.nice.spinner.Mellalix_NiceSpinner _spinner = null;
public anywheresoftware.b4a.objects.LabelWrapper _onvanstori = null;
/**
 * Label created in code over _onvanstori's bounds, with its text size and typeface. It shows the
 * greeting in the chosen language.
 */
public anywheresoftware.b4a.objects.LabelWrapper _onvanstori1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1rating = null;
public anywheresoftware.b4a.objects.LabelWrapper _sabtnahayii = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlestory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlepost = null;
public anywheresoftware.b4a.objects.LabelWrapper _titleabout = null;
public anywheresoftware.b4a.objects.LabelWrapper _titleeditor = null;
/**
 * References to other modules. This code starts their activities through getObject() and reads or
 * writes their public fields, such as _mycode._trans and _stori2._value.
 */
public com.altavio.vbm.main _main = null;
public com.altavio.vbm.starter _starter = null;
public com.altavio.vbm.stori2 _stori2 = null;
public com.altavio.vbm.mycode _mycode = null;
public com.altavio.vbm.storymaker _storymaker = null;
public com.altavio.vbm.callto _callto = null;
public com.altavio.vbm.actpictureshow _actpictureshow = null;
public com.altavio.vbm.actfilter _actfilter = null;
public com.altavio.vbm.firebasemessaging _firebasemessaging = null;
public com.altavio.vbm.library _library = null;
public com.altavio.vbm.variables _variables = null;
public com.altavio.vbm.httputils2service _httputils2service = null;
/**
 * Builds the home screen. It loads the layout, adds the menu icons, starts the category, token and
 * news downloads, starts the load timer, and applies texts for the saved language. It assumes _globals
 * has already run and that the layout defines the views referenced here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitlstory = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitlpost = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitlabout = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitleditor = null;
com.glide.Hitex_RequestOptions _imageoptions = null;
com.glide.Hitex_Glide _imageload = null;
com.altavio.vbm.down _bdw = null;
com.glide.Hitex_ImageView _impostiban = null;
com.altavio.vbm.down _tok = null;
com.altavio.vbm.httpjob _news = null;
// Loaded first, because every view used below is bound by this layout or placed relative to one of
// its views.
mostCurrent._activity.LoadLayout("storylayout",mostCurrent.activityBA);
mostCurrent._spinner.BringToFront();
mostCurrent._spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)));
mostCurrent._spinner.setTextSize((float) (12));
mostCurrent._spinner.Invalidate();
mostCurrent._spinner.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._spinner.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
// Initialized with its own event prefix and added at the exact position and size of _onvanstori,
// copying its font, so the two labels overlap.
mostCurrent._onvanstori1.Initialize(mostCurrent.activityBA,"onvanstori1");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._onvanstori1.getObject()),mostCurrent._onvanstori.getLeft(),mostCurrent._onvanstori.getTop(),mostCurrent._onvanstori.getWidth(),mostCurrent._onvanstori.getHeight());
mostCurrent._onvanstori1.setTextSize(mostCurrent._onvanstori.getTextSize());
mostCurrent._onvanstori1.setTypeface(mostCurrent._onvanstori.getTypeface());
// saved language choice, defaults to 1
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans")==anywheresoftware.b4a.keywords.Common.True) { 
// The file holds the number as text. It is parsed as a double and truncated, so "2" gives 2. Text
// that is not a number throws NumberFormatException out of the create sub.
mostCurrent._mycode._trans = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans")));
 }else {
mostCurrent._mycode._trans = (int) (1);
 };
// The menu group fills the top 100% width and 50% height of the scroll panel. It stays hidden
// until the first story card is created in _hitexvewpagerquiz_oncreateviewholder.
mostCurrent._pnlgroup.Initialize(mostCurrent.activityBA,"pnlgroup");
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(mostCurrent._pnlgroup.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._pnlgroup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgroup.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlgroup.LoadLayout("pnlmenulayout",mostCurrent.activityBA);
// One rounded drawable with a 50 dip corner radius is shared as the background of all four title
// images.
_colordrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordrawable.Initialize((int) (0xff7500ad),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imgtitlestory.setBackground((android.graphics.drawable.Drawable)(_colordrawable.getObject()));
mostCurrent._imgtitlepost.setBackground((android.graphics.drawable.Drawable)(_colordrawable.getObject()));
mostCurrent._imgabout.setBackground((android.graphics.drawable.Drawable)(_colordrawable.getObject()));
mostCurrent._imgeditor.setBackground((android.graphics.drawable.Drawable)(_colordrawable.getObject()));
// Four new image views are laid over the layout's title images with the same bounds and a 15 dip
// inset on every side. The icons load into these new views, so the coloured background of the
// views underneath shows around them.
_imgtitlstory = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtitlpost = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtitlabout = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtitleditor = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtitlstory.Initialize(mostCurrent.activityBA,"");
_imgtitlpost.Initialize(mostCurrent.activityBA,"");
_imgtitlabout.Initialize(mostCurrent.activityBA,"");
_imgtitleditor.Initialize(mostCurrent.activityBA,"");
_imgtitlstory.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))});
_imgtitlpost.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))});
_imgtitleditor.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))});
_imgtitlabout.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))});
mostCurrent._panel1.AddView((android.view.View)(_imgtitlstory.getObject()),mostCurrent._imgtitlestory.getLeft(),mostCurrent._imgtitlestory.getTop(),mostCurrent._imgtitlestory.getWidth(),mostCurrent._imgtitlestory.getHeight());
mostCurrent._panel2.AddView((android.view.View)(_imgtitlpost.getObject()),mostCurrent._imgtitlepost.getLeft(),mostCurrent._imgtitlepost.getTop(),mostCurrent._imgtitlepost.getWidth(),mostCurrent._imgtitlepost.getHeight());
mostCurrent._panel3.AddView((android.view.View)(_imgtitlabout.getObject()),mostCurrent._imgabout.getLeft(),mostCurrent._imgabout.getTop(),mostCurrent._imgabout.getWidth(),mostCurrent._imgabout.getHeight());
mostCurrent._panel4.AddView((android.view.View)(_imgtitleditor.getObject()),mostCurrent._imgeditor.getLeft(),mostCurrent._imgeditor.getTop(),mostCurrent._imgeditor.getWidth(),mostCurrent._imgeditor.getHeight());
// One center-crop options object is reused for all four asset loads, and each load uses a fresh
// Glide wrapper.
_imageoptions = new com.glide.Hitex_RequestOptions();
_imageoptions.Initialize();
_imageoptions.CenterCrop();
_imageload = new com.glide.Hitex_Glide();
_imageload.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dm.png").Apply((com.glide.Hitex_RequestOptions)(_imageoptions)).Into(_imgtitlstory);
_imageload = new com.glide.Hitex_Glide();
_imageload.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"like.png").Apply((com.glide.Hitex_RequestOptions)(_imageoptions)).Into(_imgtitlpost);
_imageload = new com.glide.Hitex_Glide();
_imageload.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"information.png").Apply((com.glide.Hitex_RequestOptions)(_imageoptions)).Into(_imgtitlabout);
_imageload = new com.glide.Hitex_Glide();
_imageload.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").Apply((com.glide.Hitex_RequestOptions)(_imageoptions)).Into(_imgtitleditor);
mostCurrent._pnltab.LoadLayout("TabLayot",mostCurrent.activityBA);
// The wake state is kept alive while this screen runs, with true as its argument.
mostCurrent._pho.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// The progress wheel starts through _mycode here. Either _timeload_tick or the first story card
// creation stops it.
mostCurrent._mycode._progre(mostCurrent.activityBA,mostCurrent._progress_studiomjt1);
// Two separate down objects request the story and post subcategories. Their answers arrive later
// and asynchronously, which is why the load timer below waits for both sections.
_bdw = new com.altavio.vbm.down();
_bdw._initialize(processBA);
_bdw._getstorysubcatgori("","story");
_bdw = new com.altavio.vbm.down();
_bdw._initialize(processBA);
_bdw._getspostbcatgori("","post");
_impostiban = new com.glide.Hitex_ImageView();
_impostiban.Initialize(processBA,"impostiban");
mostCurrent._activity.AddView((android.view.View)(_impostiban.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// Sets _idsabtnazar to 2, which decides what the rating button does.
_ratingshow((int) (0));
// Ticks every 100 ms until _timeload_tick sees the load counter reach 2 (story and post sections).
mostCurrent._timeload.Initialize(processBA,"timeload",(long) (100));
mostCurrent._timeload.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The scroll content is 112% of the screen height. This makes room for the post row, which runs
// from 96% to 112%.
mostCurrent._scroolcategori.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (112),mostCurrent.activityBA));
// Requests the token. _loadbanner later shows the banner picture and link held in _mycode.
_tok = new com.altavio.vbm.down();
_tok._initialize(processBA);
_tok._downloadtoken();
// the news list arrives in _jobdone and goes to _newssub
_news = new com.altavio.vbm.httpjob();
_news._initialize(processBA,"news",stori.getObject());
// The address comes from _variables. The request's event name "news" and this class make the
// answer arrive in _jobdone.
_news._download(mostCurrent._variables._newsurl);
// texts for the saved language: 1 Persian, 2 Arabic, 3 English
if (mostCurrent._mycode._trans==1) { 
// The header entry goes in first so that it takes position 0. If "trans" held a value outside 1 to
// 3, no text would be set and there would be no header. The list would then start at "فارسی",
// which _spinner_itemclick would treat as the header at position 0.
mostCurrent._spinner.Add("انتخاب زبان");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("خوش امدید. شروع به طراحی کنید"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("از برنامه خودتان حمایت کنید"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("ثبت نهایی"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("استوری ساز"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("پست ساز"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("پشتیبانی"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("ادیتور"));
 }else 
{ if (mostCurrent._mycode._trans==2) { 
mostCurrent._spinner.Add("اختيار اللغة");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("أهلا بك. ابدأ التصميم"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("ادعم برنامجك"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("التسجيل النهائي"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("صانع القصة"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("صانع بوست"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("اتصل بنا"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("محرر"));
 }else 
{ if (mostCurrent._mycode._trans==3) { 
mostCurrent._spinner.Add("Selecting Language");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("welcome. Start designing"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("Support your program"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("Final registration"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("Story Maker"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("Post Maker"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("Support"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("editor"));
 }}}
;
// The three language names always follow, at positions 1, 2 and 3, matching the values stored in
// _mycode._trans.
mostCurrent._spinner.Add("فارسی");
mostCurrent._spinner.Add("العربية");
mostCurrent._spinner.Add("English");
// The list is drawn with a dark grey text colour and size 14.
mostCurrent._spinner.Show(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)),(float) (14));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filled = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _empty = null;
// on back, ask for a rating once before leaving
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && !mostCurrent._ratingpnl.getVisible()) { 
// "nazagoogle" is written by _sabtnahayii_click. Once it exists, the rating panel is never offered
// again, and back goes straight to finish().
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nazagoogle")) { 
mostCurrent._ratingpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_filled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_empty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filled.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"star-filled.png");
_empty.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"star-empty.png");
// The rating control gets _ratpnlto as its container, the two star bitmaps loaded from assets, and
// the values 0 and true.
mostCurrent._rc._initialize(mostCurrent.activityBA,mostCurrent._ratpnlto,_filled,_empty,(int) (0),anywheresoftware.b4a.keywords.Common.True);
// true keeps the activity open while the panel is shown. A second back press, with the panel now
// visible, skips this block.
return true;
 };
 };
// false lets HandleKeyDelayed finish the activity on back, or pass any other key to Android.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
com.altavio.vbm.down _bdw = null;
// On each resume a new down object gets _valueint 2. The click handlers below set 1 on their own
// instance before opening stori2.
_bdw = new com.altavio.vbm.down();
_bdw._initialize(processBA);
_bdw._valueint = (int) (2);
return "";
}
public static String  _btnclosekhabar_click() throws Exception{
// Hides the news dialog that _lblkhbar_click or _sekehicon_click showed.
mostCurrent._dialogsharj.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnnazar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Writes a marker file. The content is irrelevant; nothing in the app reads it back.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nazadehi","Some text");
// The support panel is hidden before the store page opens in a view intent for this package.
mostCurrent._pnlhemayat.setVisible(anywheresoftware.b4a.keywords.Common.False);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id="+"com.altavio.vbm");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _clickabout_click() throws Exception{
// Opens the callto activity. _clickeditor_click does the same for actpictureshow.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._callto.getObject()));
return "";
}
public static String  _clickeditor_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actpictureshow.getObject()));
return "";
}
public static String  _clickpost_click() throws Exception{
com.altavio.vbm.down _bdwn = null;
// _stori2._value must be set before the activity starts, because stori2 reads it to know whether
// to list posts or stories. _clickstori_click sets "story" the same way.
mostCurrent._stori2._value = "post";
_bdwn = new com.altavio.vbm.down();
_bdwn._initialize(processBA);
_bdwn._valueint = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stori2.getObject()));
return "";
}
public static String  _clickstori_click() throws Exception{
com.altavio.vbm.down _bdwn = null;
mostCurrent._stori2._value = "story";
_bdwn = new com.altavio.vbm.down();
_bdwn._initialize(processBA);
_bdwn._valueint = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stori2.getObject()));
return "";
}
/**
 * Replaces every view and helper field with a fresh, uninitialized wrapper. The layout loads in
 * _activity_create then bind the views they declare to the fields with matching names. This runs
 * once per activity instance, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._gl = new com.glide.Hitex_Glide();
mostCurrent._profile = new anywheresoftware.b4a.objects.LabelWrapper();
_idsabtnazar = 0;
mostCurrent._pnltab = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rc = new com.altavio.vbm.ratingclass();
mostCurrent._stu = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._khabar_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialogsharj = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmatnkhabar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitlkhabar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._iconvizeh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progress_studiomjt1 = new mjt.wrapper.ProgressWheelWrapper();
mostCurrent._pho = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._pnlhemayat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgtab4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hitexvewpager = new wir.mellalix.recycler.Mellalix_LayoutView();
_leftt = 0;
_leftbaner2 = 0;
// The left offset is 2% of the activity width, measured in pixels at the time globals run.
_leftbaner2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
mostCurrent._listazmoon = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bannerdownload = new com.altavio.vbm.down();
mostCurrent._banner = new com.glide.Hitex_ImageView();
mostCurrent._selehlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sekehicon = new anywheresoftware.b4a.objects.LabelWrapper();
_intload = 0;
_titlegoup = new String[(int) (0)];
java.util.Arrays.fill(_titlegoup,"");
_icongroup = new String[(int) (0)];
java.util.Arrays.fill(_icongroup,"");
mostCurrent._profiledown = new com.altavio.vbm.down();
mostCurrent._titlename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ratpnlto = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ratingpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listazmoonquiz = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listpost = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listblog = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewcall = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnclosekhabar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._homtextt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._homelbll = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._blof = new com.altavio.vbm.down();
mostCurrent._timeload = new anywheresoftware.b4a.objects.Timer();
mostCurrent._scroolcategori = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._imgtitlestory = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgtitlepost = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgabout = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgeditor = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgroup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clickstori = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clickpost = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clickabout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clickeditor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spinner = new mellalix.nice.spinner.Mellalix_NiceSpinner();
mostCurrent._onvanstori = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._onvanstori1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1rating = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sabtnahayii = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitlestory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitlepost = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._titleabout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._titleeditor = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Read by the post list to size itself. It is _listpost's current size, which _readproductpost
 * limits to eleven.
 */
public static int  _hitexpost_getitemcount() throws Exception{
if (true) return mostCurrent._listpost.getSize();
return 0;
}
/**
 * Opens the story maker for the tapped post card. The fields are taken from the tag that
 * _hitexpost_onbindviewholder stored, not from _listpost, so it uses the values the card was last
 * bound with.
 */
public static String  _hitexpost_itemclick(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
String[] _infoproduct = null;
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(_v.getTag()));
// The tag order is pid, views, category, is_lock, have_order. So _imgstr gets pid, _jsonview gets
// views, _ghofl gets have_order as a boolean and _ghofl2 gets is_lock as a number. For example,
// "12<!>340<!>cat<!>1<!>false" gives "12", "340", false and 1.
mostCurrent._storymaker._imgstr = _infoproduct[(int) (0)];
mostCurrent._storymaker._jsonview = _infoproduct[(int) (1)];
mostCurrent._storymaker._ghofl = BA.ObjectToBoolean(_infoproduct[(int) (4)]);
// An is_lock value that is not numeric makes parseDouble throw, and the click fails before the
// activity starts.
mostCurrent._storymaker._ghofl2 = (int) (Double.parseDouble(_infoproduct[(int) (3)]));
mostCurrent._storymaker._postandstory = "post";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._storymaker.getObject()));
return "";
}
/**
 * Fills a recycled post card for one list position. Child views are looked up by index, so the
 * indexes 0 to 3 must match the AddView order in _hitexpost_oncreateviewholder: image, title
 * label, description label, lock label.
 */
public static String  _hitexpost_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
com.glide.Hitex_RequestOptions _requestoption = null;
String[] _infoproduct = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
_imgcategori = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcategori = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.GetView((int) (0)).getObject()));
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (1)).getObject()));
_lbldesk = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (2)).getObject()));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (3)).getObject()));
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
// The entry splits into the six fields: pid 0, title 1, category 2, views 3, is_lock 4, have_order
// 5.
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(mostCurrent._listpost.Get(_position)));
// lock icon: hidden when the user has an order, shown for locked items
if (_infoproduct[(int) (5)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_infoproduct[(int) (4)].equals(BA.NumberToString(1))) { 
_lbldesk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))));
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (_infoproduct[(int) (4)].equals(BA.NumberToString(0))) { 
_lbldesk2.setText(BA.ObjectToCharSequence(""));
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (173),(int) (98)));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }}}
;
_requestoption = new com.glide.Hitex_RequestOptions();
_requestoption.Initialize();
_requestoption.CenterCrop();
// The preview address is formed from the pid with "_preview.png" appended, and the picture is
// center-cropped into the card image.
mostCurrent._gl.Load2(mostCurrent.activityBA,"https://storyfiles.example//files/story/"+_infoproduct[(int) (0)]+"_preview.png").Apply((com.glide.Hitex_RequestOptions)(_requestoption)).Into(_imgcategori);
// The tag is stored in a different order from the list entry. The item click handlers index into
// this order.
_v.setTag((Object)(_infoproduct[(int) (0)]+"<!>"+_infoproduct[(int) (3)]+"<!>"+_infoproduct[(int) (2)]+"<!>"+_infoproduct[(int) (4)]+"<!>"+_infoproduct[(int) (5)]));
return "";
}
/**
 * Builds an empty post card once per holder. The first child is a square image 25% of the screen
 * width on a side, and the panel itself is the same square. The bind callback fills these views
 * later.
 */
public static String  _hitexpost_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
anywheresoftware.b4a.objects.LabelWrapper _moshahede = null;
_v.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"imgcategori");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The image must be added first, the title label second, the description third and the lock label
// fourth, because binding fetches them by those indexes.
_v.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori.Initialize(mostCurrent.activityBA,"lblcategori");
_lblcategori.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_v.AddView((android.view.View)(_lblcategori.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_lblcategori.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bold.ttf"));
_lblcategori.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (53),(int) (18),(int) (181)));
_lblcategori.setTextSize((float) (10));
_lbldesk = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk.Initialize(mostCurrent.activityBA,"lbldesk");
_lbldesk.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_v.AddView((android.view.View)(_lbldesk.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
_lbldesk.setTypeface(mostCurrent._mycode._typefacea(mostCurrent.activityBA,_lblcategori.getObject()).getObject());
_lbldesk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (89),(int) (89),(int) (89)));
_lbldesk.setTextSize((float) (9));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2.Initialize(mostCurrent.activityBA,"lbldesk2");
_lbldesk2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_v.AddView((android.view.View)(_lbldesk2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_lbldesk2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldesk2.setTextSize((float) (20));
// The lock label gets 5 dip of padding on the left and right only.
_lbldesk2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0)});
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A white background with rounded corners sits behind the lock icon.
_background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbldesk2.setBackground((android.graphics.drawable.Drawable)(_background.getObject()));
_moshahede = new anywheresoftware.b4a.objects.LabelWrapper();
_moshahede.Initialize(mostCurrent.activityBA,"LblMoshahede");
_moshahede.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// The view-count label is placed with a y offset in percent of the screen height, while its
// neighbours use percent of the width.
_v.AddView((android.view.View)(_moshahede.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_moshahede.setTypeface(mostCurrent._mycode._typefacea(mostCurrent.activityBA,_moshahede.getObject()).getObject());
_moshahede.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (89),(int) (89),(int) (89)));
_moshahede.setTextSize((float) (10));
// The card size is set explicitly, 25% by 25% of the screen width.
_v.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_v.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
return "";
}
/**
 * Read by the story list. It is _listazmoonquiz's size, which _readproduct limits to eleven.
 */
public static int  _hitexvewpagerquiz_getitemcount() throws Exception{
if (true) return mostCurrent._listazmoonquiz.getSize();
return 0;
}
/**
 * Same mapping as _hitexpost_itemclick, from tag fields to story maker fields, but it marks the
 * target as "story".
 */
public static String  _hitexvewpagerquiz_itemclick(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
String[] _infoproduct = null;
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(_v.getTag()));
mostCurrent._storymaker._imgstr = _infoproduct[(int) (0)];
mostCurrent._storymaker._jsonview = _infoproduct[(int) (1)];
mostCurrent._storymaker._ghofl = BA.ObjectToBoolean(_infoproduct[(int) (4)]);
mostCurrent._storymaker._ghofl2 = (int) (Double.parseDouble(_infoproduct[(int) (3)]));
mostCurrent._storymaker._postandstory = "story";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._storymaker.getObject()));
return "";
}
/**
 * Fills a story card. It has only three indexed children (image, title, lock label), so the lock
 * label here is at index 2 rather than 3.
 */
public static String  _hitexvewpagerquiz_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _position) throws Exception{
com.glide.Hitex_RequestOptions _opt = null;
String[] _infoproduct = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
_imgcategori = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcategori = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.GetView((int) (0)).getObject()));
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (1)).getObject()));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (2)).getObject()));
_infoproduct = new String[(int) (0)];
java.util.Arrays.fill(_infoproduct,"");
_infoproduct = anywheresoftware.b4a.keywords.Common.Regex.Split("<!>",BA.ObjectToString(mostCurrent._listazmoonquiz.Get(_position)));
// lock icon: hidden when the user has an order, shown for locked items
if (_infoproduct[(int) (5)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_infoproduct[(int) (4)].equals(BA.NumberToString(1))) { 
_lbldesk2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))));
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (_infoproduct[(int) (4)].equals(BA.NumberToString(0))) { 
_lbldesk2.setText(BA.ObjectToCharSequence(""));
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (173),(int) (98)));
_lbldesk2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }}}
;
_opt = new com.glide.Hitex_RequestOptions();
_opt.Initialize();
_opt.CenterCrop();
mostCurrent._gl.Load2(mostCurrent.activityBA,"https://storyfiles.example//files/story/"+_infoproduct[(int) (0)]+"_preview.png").Apply((com.glide.Hitex_RequestOptions)(_opt)).Into(_imgcategori);
// The tag keeps the order pid, views, category, is_lock, have_order for
// _hitexvewpagerquiz_itemclick.
_v.setTag((Object)(_infoproduct[(int) (0)]+"<!>"+_infoproduct[(int) (3)]+"<!>"+_infoproduct[(int) (2)]+"<!>"+_infoproduct[(int) (4)]+"<!>"+_infoproduct[(int) (5)]));
return "";
}
/**
 * Builds an empty story card that is taller than a post card: the image and the panel are 25% of
 * the screen width wide and 45% of it high.
 */
public static String  _hitexvewpagerquiz_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _v,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesk2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
anywheresoftware.b4a.objects.LabelWrapper _moshahede = null;
_v.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"imgcategori");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_v.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_lblcategori = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategori.Initialize(mostCurrent.activityBA,"lblcategori");
_lblcategori.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_v.AddView((android.view.View)(_lblcategori.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_lblcategori.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bold.ttf"));
_lblcategori.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (53),(int) (18),(int) (181)));
_lblcategori.setTextSize((float) (10));
_lbldesk2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesk2.Initialize(mostCurrent.activityBA,"lbldesk2");
_lbldesk2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The lock label sits at 37% of the width from the top, near the bottom of the taller image.
_v.AddView((android.view.View)(_lbldesk2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_lbldesk2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbldesk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldesk2.setTextSize((float) (20));
_lbldesk2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0)});
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbldesk2.setBackground((android.graphics.drawable.Drawable)(_background.getObject()));
_moshahede = new anywheresoftware.b4a.objects.LabelWrapper();
_moshahede.Initialize(mostCurrent.activityBA,"LblMoshahede");
_moshahede.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_v.AddView((android.view.View)(_moshahede.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_moshahede.setTypeface(mostCurrent._mycode._typefacea(mostCurrent.activityBA,_moshahede.getObject()).getObject());
_moshahede.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (89),(int) (89),(int) (89)));
_moshahede.setTextSize((float) (10));
_v.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_v.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
// The menu group appears and the spinner stops as soon as the first story card is built, which can
// be before _timeload_tick sees both sections.
mostCurrent._pnlgroup.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progress_studiomjt1.stopSpinning();
return "";
}
public static String  _iconvizeh_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens a fixed profile page in the browser through a browser intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.OpenBrowser("https://www.instagram.com/example.account/")));
return "";
}
public static String  _imgad_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
com.glide.Hitex_ImageView _img = null;
_img = new com.glide.Hitex_ImageView();
// The sender is the clicked banner image view. Its Tag2 holds the link that _loadbanner stored.
_img = (com.glide.Hitex_ImageView) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new com.glide.Hitex_ImageView(), (pack.ImageView2)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.OpenBrowser(BA.ObjectToString(_img.getTag2()))));
return "";
}
/**
 * The news list requested in _activity_create. A failed request leaves the news dialog as it is.
 */
public static String  _jobdone(com.altavio.vbm.httpjob _job) throws Exception{
if (_job._success) { 
_newssub(_job._getstring());
 };
// The job is released whether the request succeeded or not.
_job._release();
return "";
}
public static String  _lblclosrat_click() throws Exception{
// Hides the rating panel without writing "nazagoogle", so the next back press offers it again.
mostCurrent._ratingpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lblkhbar_click() throws Exception{
// Shows the news dialog. _newssub also calls this for forced news.
mostCurrent._dialogsharj.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Puts the banner picture and link that down's token sub stored in _mycode on the post row's
 * banner. Raised by down when the token answer arrives; before the post row exists there is no
 * banner yet, and _readproductpost calls it once it has built one.
 */
public static String  _loadbanner() throws Exception{
com.glide.Hitex_Glide _gw = null;
com.glide.Hitex_RequestOptions _op = null;
// Before _readproductpost has placed the banner, the field is still the empty wrapper from
// _globals, so nothing is loaded.
if (mostCurrent._banner.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_gw = new com.glide.Hitex_Glide();
_op = new com.glide.Hitex_RequestOptions();
_op.Initialize();
// Fit-center shows the whole banner picture inside the view, where the cards use center crop.
_op.FitCenter();
// The banner view is rewrapped as a plain image view because Into takes that wrapper type.
_gw.Load2(mostCurrent.activityBA,mostCurrent._mycode._piclinkdakhlasl).Apply((com.glide.Hitex_RequestOptions)(_op)).Into((anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._banner.getObject())));
// the banner opens this link when clicked
mostCurrent._banner.setTag2(mostCurrent._mycode._linkdakhlasl);
return "";
}
/**
 * Expects JSON with a top-level "status" and a "result" object holding mobile, fullname, cash and
 * discount. Text that does not parse makes NextObject throw out of the sub.
 */
public static String  _loadprof(String _ret1) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mallbox = null;
anywheresoftware.b4a.objects.collections.Map _rsl = null;
String _mobile = "";
String _fullname = "";
String _cash = "";
String _status = "";
String _discount = "";
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
_rsl = new anywheresoftware.b4a.objects.collections.Map();
_rsl = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_mallbox.Get((Object)("result"))));
_mobile = BA.ObjectToString(_rsl.Get((Object)("mobile")));
_fullname = BA.ObjectToString(_rsl.Get((Object)("fullname")));
_cash = BA.ObjectToString(_rsl.Get((Object)("cash")));
_status = BA.ObjectToString(_mallbox.Get((Object)("status")));
_discount = BA.ObjectToString(_rsl.Get((Object)("discount")));
return "";
}
public static String  _moshahedehstori_click() throws Exception{
com.altavio.vbm.down _bdw = null;
mostCurrent._stori2._value = "story";
_bdw = new com.altavio.vbm.down();
_bdw._initialize(processBA);
_bdw._valueint = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stori2.getObject()));
return "";
}
public static String  _moshahedipost_click() throws Exception{
com.altavio.vbm.down _bdw = null;
mostCurrent._stori2._value = "post";
_bdw = new com.altavio.vbm.down();
_bdw._initialize(processBA);
_bdw._valueint = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stori2.getObject()));
return "";
}
public static String  _newssub(String _ret1) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mallbox = null;
anywheresoftware.b4a.objects.collections.List _rsl = null;
anywheresoftware.b4a.objects.collections.Map _rslt = null;
anywheresoftware.b4j.object.JavaObject _obj = null;
int _i = 0;
String _pid = "";
String _title = "";
String _dest = "";
String _status = "";
int _force_show = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
if (BA.ObjectToString(_mallbox.Get((Object)("show_donate"))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
 };
_rsl = new anywheresoftware.b4a.objects.collections.List();
// "result" must be a JSON array of objects, each with pid, title, dest and force_show.
_rsl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mallbox.Get((Object)("result"))));
_rslt = new anywheresoftware.b4a.objects.collections.Map();
{
final int step9 = 1;
final int limit9 = (int) (_rsl.getSize()-1);
_i = (int) (0) ;
// Each item overwrites the same two dialog labels, so the dialog ends up with the last item. With
// three items, the third one's title and text remain.
for (;_i <= limit9 ;_i = _i + step9 ) {
_rslt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_rsl.Get(_i)));
_pid = "";
_title = "";
_dest = "";
_pid = BA.ObjectToString(_rslt.Get((Object)("pid")));
_title = BA.ObjectToString(_rslt.Get((Object)("title")));
_dest = BA.ObjectToString(_rslt.Get((Object)("dest")));
// force_show is converted through a number, so a value that converts to 1 counts as forced.
_force_show = (int) (BA.ObjectToNumber(_rslt.Get((Object)("force_show"))));
mostCurrent._lbltitlkhabar.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lblmatnkhabar.setText(BA.ObjectToCharSequence(_dest));
// When the news text contains this word, the close button takes the same word as its label.
if (mostCurrent._lblmatnkhabar.getText().contains("بروزرسانی")) { 
mostCurrent._btnclosekhabar.setText(BA.ObjectToCharSequence("بروزرسانی"));
 };
// Calls this activity's link method by name so that web addresses in the news text become
// clickable. A failure is only recorded as the last exception, and the loop goes on.
try { _obj = new anywheresoftware.b4j.object.JavaObject();
_obj.InitializeContext(processBA);
_obj.RunMethod("link",new Object[]{(Object)(mostCurrent._lblmatnkhabar.getObject())});
 } 
       catch (Exception e37) {
			processBA.setLastException(e37); };
// a forced news item opens once per pid
if (_force_show==1) { 
// "tokenkhabar.txt" holds the pid of the last forced item shown. For example, with the file at "7"
// and a forced item with pid "8", the dialog opens and the file becomes "8". With pid "8" on the
// next launch, nothing opens.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tokenkhabar.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tokenkhabar.txt")).equals(_pid) == false) { 
_lblkhbar_click();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tokenkhabar.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tokenkhabar.txt",_pid);
 };
 }else {
// With no file yet, the first forced item is both stored and shown.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tokenkhabar.txt",_pid);
_lblkhbar_click();
 };
 };
 }
};
_status = BA.ObjectToString(_mallbox.Get((Object)("status")));
return "";
}
public static String  _pnltab_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _ratingpnl_click() throws Exception{
return "";
}
/**
 * Maps a rating to the _idsabtnazar branch. 0 to 3 give 2 (thank and close), and any other value,
 * such as 5, gives 3 (ask for a store review).
 */
public static String  _ratingshow(int _m) throws Exception{
switch (_m) {
case 0: 
case 1: 
case 2: 
case 3: {
_idsabtnazar = (int) (2);
 break; }
default: {
_idsabtnazar = (int) (3);
 break; }
}
;
return "";
}
public static String  _ratpnlto_click() throws Exception{
return "";
}
/**
 * Builds the story section of the scroll panel: a heading at 50% of the height, an arrow label,
 * and a horizontal right-to-left list at 55% that is 25% of the height tall. It then fills
 * _listazmoonquiz from the JSON "result" array and shows the list.
 */
public static String  _readproduct(String _ret1) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _moshahedehstori = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
wir.mellalix.recycler.Mellalix_LayoutView _hitexvewpagerquiz = null;
String[] _a = null;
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
// Counted before any parsing, so a section still counts toward the timer's total of 2 even if its
// JSON then fails to parse.
_intload = (int) (_intload+1);
_moshahedehstori = new anywheresoftware.b4a.objects.LabelWrapper();
_moshahedehstori.Initialize(mostCurrent.activityBA,"moshahedehstori");
_moshahedehstori.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_moshahedehstori.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bold.ttf"));
_moshahedehstori.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (0),(int) (19)));
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_moshahedehstori.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// For a trans value outside 1 to 3 the heading stays empty.
if (mostCurrent._mycode._trans==1) { 
_moshahedehstori.setText(BA.ObjectToCharSequence("تصادفی از استوری ساز:"));
 }else 
{ if (mostCurrent._mycode._trans==2) { 
_moshahedehstori.setText(BA.ObjectToCharSequence("عشوائي من القصة:"));
 }else 
{ if (mostCurrent._mycode._trans==3) { 
_moshahedehstori.setText(BA.ObjectToCharSequence("Random from Story Maker:"));
 }}}
;
_moshahedehstori.setTextSize((float) (14));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The arrow uses the same event name as the heading, so tapping either raises
// _moshahedehstori_click and opens stori2 for stories.
_lbl.Initialize(mostCurrent.activityBA,"moshahedehstori");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (113),(int) (33),(int) (164)));
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(" >"));
_lbl.setTextSize((float) (14));
_hitexvewpagerquiz = new wir.mellalix.recycler.Mellalix_LayoutView();
// The event name ties this list to the _hitexvewpagerquiz_ callbacks for count, creation, binding
// and clicks.
_hitexvewpagerquiz.Initializer(mostCurrent.activityBA,"hitexvewpagerquiz").ListView().Horizontal().RTL().Build();
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_hitexvewpagerquiz.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_hitexvewpagerquiz.CardView().Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))).CardElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Margins(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The list is reset, so a repeated call starts from an empty source. The views above are added
// again on each call.
mostCurrent._listazmoonquiz.Initialize();
_a = new String[(int) (0)];
java.util.Arrays.fill(_a,"");
_a = new String[]{"پست ساز آنلاین<!>2222<!>پست های آماده با بهترین طراحی ها<!>1","استوری ساز آنلاین<!>1111<!>با بهترین طرح ها استوری بساز<!>1","مسابقه آنلاین<!>000<!>مسابقه بده فالوور  برنده شو<!>1"};
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
_rsl = new anywheresoftware.b4a.objects.collections.List();
_rsl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mallbox.Get((Object)("result"))));
_rslt = new anywheresoftware.b4a.objects.collections.Map();
_pid = "";
_title = "";
_category = "";
_views = "";
_is_lock = "";
_have_order = "";
{
final int step18 = 1;
// An empty "result" gives a limit of -1, so the loop does not run and the list shows no cards.
final int limit18 = (int) (_rsl.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_rslt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_rsl.Get(_i)));
_pid = BA.ObjectToString(_rslt.Get((Object)("pid")));
_title = BA.ObjectToString(_rslt.Get((Object)("title")));
_category = BA.ObjectToString(_rslt.Get((Object)("category")));
_views = BA.ObjectToString(_rslt.Get((Object)("views")));
_is_lock = BA.ObjectToString(_rslt.Get((Object)("is_lock")));
// have_order is read from the top level of the answer, so every entry of one answer carries the
// same value.
_have_order = BA.ObjectToString(_mallbox.Get((Object)("have_order")));
mostCurrent._listazmoonquiz.Add((Object)(_pid+"<!>"+_title+"<!>"+_category+"<!>"+_views+"<!>"+_is_lock+"<!>"+_have_order));
// keep at most eleven items
if (_i>=10) { 
break;};
 }
};
_hitexvewpagerquiz.setHasFixedSize(anywheresoftware.b4a.keywords.Common.True);
// Shown only after the source list is filled, so the first count request sees all items.
_hitexvewpagerquiz.Show();
return "";
}
/**
 * Builds the post section. It adds a banner at 81% of the height, a heading and arrow at 92%, and
 * a horizontal list at 96% that is 16% of the height tall, then fills _listpost from the JSON
 * answer and shows the list.
 */
public static String  _readproductpost(String _ret1) throws Exception{
com.glide.Hitex_ImageView _imgad = null;
anywheresoftware.b4a.objects.LabelWrapper _moshahedipost = null;
wir.mellalix.recycler.Mellalix_LayoutView _hitexpost = null;
String[] _a = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mallbox = null;
anywheresoftware.b4a.objects.collections.List _rsl = null;
anywheresoftware.b4a.objects.collections.Map _rslt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
int _s = 0;
String _pid = "";
String _title = "";
String _category = "";
String _views = "";
String _is_lock = "";
String _have_order = "";
_imgad = new com.glide.Hitex_ImageView();
_imgad.Initialize(processBA,"imgad");
// The banner's event name "imgad" routes its clicks to _imgad_click, which opens the link in its
// Tag2.
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_imgad.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Assigned before _loadbanner runs, so the IsInitialized check there passes and the picture loads
// into this view.
mostCurrent._banner = _imgad;
// The banner image and its link come from _mycode; a token answer that comes later sets them again.
_loadbanner();
// Second contribution to _intload. Once both sections have run, _timeload_tick sees 2.
_intload = (int) (_intload+1);
_moshahedipost = new anywheresoftware.b4a.objects.LabelWrapper();
_moshahedipost.Initialize(mostCurrent.activityBA,"moshahedipost");
_moshahedipost.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_moshahedipost.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bold.ttf"));
_moshahedipost.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (0),(int) (19)));
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_moshahedipost.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (64),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
if (mostCurrent._mycode._trans==1) { 
_moshahedipost.setText(BA.ObjectToCharSequence("تصادفی از پست ساز:"));
 }else 
{ if (mostCurrent._mycode._trans==2) { 
_moshahedipost.setText(BA.ObjectToCharSequence("عشوائي من صانع النشر:"));
 }else 
{ if (mostCurrent._mycode._trans==3) { 
_moshahedipost.setText(BA.ObjectToCharSequence("Random from post Maker:"));
 }}}
;
_moshahedipost.setTextSize((float) (14));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The arrow shares the heading's event name, so both raise _moshahedipost_click.
_lbl.Initialize(mostCurrent.activityBA,"moshahedipost");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (113),(int) (33),(int) (164)));
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (92),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(" >"));
_lbl.setTextSize((float) (14));
// Brought to the front because the arrow overlaps the heading label added just before it.
_lbl.BringToFront();
_hitexpost = new wir.mellalix.recycler.Mellalix_LayoutView();
_hitexpost.Initializer(mostCurrent.activityBA,"hitexpost").ListView().Horizontal().RTL().Build();
mostCurrent._scroolcategori.getPanel().AddView((android.view.View)(_hitexpost.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),mostCurrent.activityBA));
_hitexpost.CardView().Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))).CardElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Margins(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._listpost.Initialize();
_a = new String[(int) (0)];
java.util.Arrays.fill(_a,"");
_a = new String[]{"پست ساز آنلاین<!>2222<!>پست های آماده با بهترین طراحی ها<!>1","استوری ساز آنلاین<!>1111<!>با بهترین طرح ها استوری بساز<!>1","مسابقه آنلاین<!>000<!>مسابقه بده فالوور  برنده شو<!>1"};
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_ret1);
_mallbox = new anywheresoftware.b4a.objects.collections.Map();
_mallbox = _parser.NextObject();
_rsl = new anywheresoftware.b4a.objects.collections.List();
_rsl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mallbox.Get((Object)("result"))));
_rslt = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_s = 0;
// The last index, so an empty array gives -1 and adds no entries.
_s = (int) (_rsl.getSize()-1);
{
final int step24 = 1;
final int limit24 = _s;
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_rslt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_rsl.Get(_i)));
_pid = "";
_title = "";
_category = "";
_views = "";
_is_lock = "";
_have_order = "";
_pid = BA.ObjectToString(_rslt.Get((Object)("pid")));
_title = BA.ObjectToString(_rslt.Get((Object)("title")));
_category = BA.ObjectToString(_rslt.Get((Object)("category")));
_views = BA.ObjectToString(_rslt.Get((Object)("views")));
_is_lock = BA.ObjectToString(_rslt.Get((Object)("is_lock")));
// As in the story section, have_order comes from the top level and is the same for all entries.
_have_order = BA.ObjectToString(_mallbox.Get((Object)("have_order")));
mostCurrent._listpost.Add((Object)(_pid+"<!>"+_title+"<!>"+_category+"<!>"+_views+"<!>"+_is_lock+"<!>"+_have_order));
// keep at most eleven items
if (_i>=10) { 
break;};
 }
};
_hitexpost.Show();
return "";
}
public static String  _sabtnahayii_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
// With _idsabtnazar at 2 the user is only thanked. Any other value opens the store page for a
// review. Both branches write "nazagoogle", so the back-key prompt does not return.
if (_idsabtnazar==2) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ممنونیم :))"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nazagoogle","");
mostCurrent._ratingpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nazagoogle","");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا نظر خود را داخل گوگل پلی هم ثبت کنید :))"),anywheresoftware.b4a.keywords.Common.True);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.altavio.vbm");
// open the store page in the Play Store app
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _in.getObject());
// setPackage limits the intent to the given store app. The chooser is created with an empty title.
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_jo.RunMethod("createChooser",new Object[]{(Object)(_in.getObject()),(Object)("")}));
mostCurrent._ratingpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _sekehicon_click() throws Exception{
// The dialog is animated through _mycode before it becomes visible.
mostCurrent._mycode._anim(mostCurrent.activityBA,mostCurrent._dialogsharj.getObject());
mostCurrent._dialogsharj.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Fits the text to the label height. It starts at size 72 and moves the size by step sizes that
 * halve on each pass. For example, the steps go 36, 18, 9, and so on. Each new size is measured;
 * once the step is below half a point the size only shrinks, until the text fits or the size is 1.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel,String _mytext) throws Exception{
double _step = 0;
int _textheight = 0;
// The text must be set before measuring, because the label's height is compared with the height
// this text needs.
_mylabel.setText(BA.ObjectToCharSequence(_mytext));
_mylabel.setTextSize((float) (72));
_step = _mylabel.getTextSize();
_textheight = (int) (mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mytext)));
// binary search for the text size that fits the label height
while ((_step>0.5) || (_textheight>_mylabel.getHeight() && _mylabel.getTextSize()>1)) {
// After the step reaches 0.28125 (72 halved eight times) it stops halving, and the loop continues
// only while the text is still too tall.
if (_step>0.5) { 
_step = _step/(double)2;};
// A label with height 0, not yet laid out, always counts as too tall, so the size shrinks until it
// is 1 or less.
if (_textheight>_mylabel.getHeight()) { 
_mylabel.setTextSize((float) (_mylabel.getTextSize()-_step));
 }else {
_mylabel.setTextSize((float) (_mylabel.getTextSize()+_step));
 };
_textheight = (int) (mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mytext)));
 }
;
return "";
}
public static String  _spinner_itemclick(int _position,Object _value) throws Exception{
// position 0 is the header item
if (_position==0) { 
// Returns early, so choosing the header keeps the list and leaves the saved file unchanged.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// The list is rebuilt so that the header appears in the newly chosen language, followed by the
// three language names at fixed positions.
mostCurrent._spinner.Clear();
{ if (_position==1) { 
mostCurrent._spinner.Add("انتخاب زبان");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("خوش امدید. شروع به طراحی کنید"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("از برنامه خودتان حمایت کنید"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("ثبت نهایی"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("استوری ساز"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("پست ساز"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("پشتیبانی"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("ادیتور"));
// The shared language value changes at once, but sections already built keep their old headings
// until they are built again.
mostCurrent._mycode._trans = (int) (1);
 }else 
{ if (_position==2) { 
mostCurrent._spinner.Add("اختيار اللغة");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("أهلا بك. ابدأ التصميم"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("ادعم برنامجك"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("التسجيل النهائي"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("صانع القصة"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("صانع بوست"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("اتصل بنا"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("محرر"));
mostCurrent._mycode._trans = (int) (2);
 }else 
{ if (_position==3) { 
mostCurrent._spinner.Add("Selecting Language");
mostCurrent._onvanstori1.setText(BA.ObjectToCharSequence("welcome. Start designing"));
mostCurrent._label1rating.setText(BA.ObjectToCharSequence("Support your program"));
mostCurrent._sabtnahayii.setText(BA.ObjectToCharSequence("Final registration"));
mostCurrent._lbltitlestory.setText(BA.ObjectToCharSequence("Story Maker"));
mostCurrent._lbltitlepost.setText(BA.ObjectToCharSequence("Post Maker"));
mostCurrent._titleabout.setText(BA.ObjectToCharSequence("Support"));
mostCurrent._titleeditor.setText(BA.ObjectToCharSequence("editor"));
mostCurrent._mycode._trans = (int) (3);
 }}}}
;
mostCurrent._spinner.Add("فارسی");
mostCurrent._spinner.Add("العربية");
mostCurrent._spinner.Add("English");
mostCurrent._spinner.Show(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (48),(int) (48),(int) (48)),(float) (14));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans")==anywheresoftware.b4a.keywords.Common.True) { 
// The old file is deleted before writing. Both branches end with the same file content.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans");
// The position is saved directly. This works only because positions 1, 2 and 3 equal the trans
// values that _activity_create reads back.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans",BA.NumberToString(_position));
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"trans",BA.NumberToString(_position));
 };
return "";
}
public static String  _tim_tick() throws Exception{
return "";
}
public static String  _timeload_tick() throws Exception{
// stop the loading spinner once all sections have loaded
if (_intload==2) { 
// If a section never arrives, or _intload goes past 2 because a section was parsed twice, the
// timer keeps ticking every 100 ms.
mostCurrent._timeload.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progress_studiomjt1.stopSpinning();
 };
return "";
}
/**
 * Makes the web links in the label's text clickable. _newssub calls it by name on the activity.
 */
public void link(android.widget.TextView _tv) {
// Only web addresses are linked. The movement method is needed for taps on those links to open
// them.
android.text.util.Linkify.addLinks(_tv, android.text.util.Linkify.WEB_URLS);
_tv.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
}
}
