/*
 * Android service that sets up the app's process-wide BA context on first creation and turns
 * service lifecycle callbacks into B4A events such as service_create, service_start and
 * service_taskremoved. A nested broadcast receiver starts the service and passes the received
 * intent along as an extra. The static subs _downloaddata and _jobdone fetch the emoji and sticker
 * lists, using settings flags to skip lists already cached. _jobdone also saves downloaded
 * background bitmaps and routes them to actpictureshow. The static fields processBA and
 * mostCurrent are the shared state these subs rely on.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;

public class starter extends android.app.Service{
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            // The incoming intent travels as an extra so the service start can still see it.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * The most recently created service instance. Static subs reach the service and the library
     * module through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process setup runs only while processBA is still null, so a recreated service reuses it
        // and main's process globals are not initialized a second time.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.altavio.vbm", "com.altavio.vbm.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main's initializeProcessGlobals by reflection. Any failure is rethrown as
                // a RuntimeException, which stops service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart uses to find service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.altavio.vbm.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point that forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // when the start can't run now, queue it until the layouts are ready
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
    		ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
		        processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not restart the service after killing it unless a
		// new start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Raises service_start only when such a sub exists. The intent is passed wrapped when the sub
     * takes a parameter, as _service_start below does.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        // No destroy event is raised, so _service_destroy is not run from here.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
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
/**
 * Returns true for every error without reading the error or the stack trace.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}
/**
 * Each list is fetched only while its flag is false. The flag is set in _jobdone after a
 * successful parse, so a failed download is tried again on the next call. Both jobs name starter
 * as their target, so their results arrive at _jobdone.
 */
public static String  _downloaddata() throws Exception{
httpjob _download = null;
if (mostCurrent._library._settingmanager.GetBoolean("emoji_download")==Common.False) { 
_download = new httpjob();
_download._initialize(processBA,"emoji",starter.getObject());
_download._download("https://downloads.example/app/images/emoji_tab.txt");
 };
// The sticker list is downloaded the same way; its "sticker" completion is handled in _jobdone.
if (mostCurrent._library._settingmanager.GetBoolean("sticker_download")==Common.False) { 
_download = new httpjob();
_download._initialize(processBA,"sticker",starter.getObject());
_download._download("https://downloads.example/app/images/sticker_tab.txt");
 };
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
StringUtils _su = null;
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
_su = new StringUtils();
// Failed jobs of any name return here with nothing saved or forwarded. Job names other than bg,
// emoji and sticker are ignored.
if (_job._success==Common.False) { 
return "";};
if ((_job._jobname).equals("bg")) { 
// The job tag, URL-encoded as UTF-8, is passed as the bitmap's name.
mostCurrent._library._savebitmap(processBA,_job._getbitmap(),_su.EncodeUrl(BA.ObjectToString(_job._tag),"UTF8"));
// The job is forwarded only while actpictureshow is not paused; otherwise only the saved copy
// remains.
if (Common.IsPaused(processBA,mostCurrent._actpictureshow.getObject())==Common.False) { 
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actpictureshow.getObject()),"JobDone",(Object)(_job));};
 }else if((_job._jobname).equals("emoji")) { 
_parser = new JSONParser();
// The response body is read as UTF-8 and must start with a JSON object, which NextObject returns
// as the map that gets cached.
_parser.Initialize(_job._getstring2("UTF8"));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _parser.NextObject();
mostCurrent._library._cachedata(processBA,"emoji",_data);
mostCurrent._library._settingmanager.SetBoolean("emoji_download",Common.True);
 }else if((_job._jobname).equals("sticker")) { 
_parser = new JSONParser();
_parser.Initialize(_job._getstring2("UTF8"));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _parser.NextObject();
mostCurrent._library._cachedata(processBA,"sticker",_data);
mostCurrent._library._settingmanager.SetBoolean("sticker_download",Common.True);
Common.LogImpl("0917539","downloaded sticker list",0);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}

public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves the automatic foreground mode as soon as a start has been handled.
mostCurrent._service.StopAutomaticForeground();
return "";
}

public static String  _service_taskremoved() throws Exception{
return "";
}
}
