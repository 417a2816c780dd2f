/*
 * Executes queued httpjob requests over one shared OkHttp client and routes each answer back to
 * its job. _submitjob numbers the job, keeps it in _taskidtojob and starts the request, and the
 * client's hc events carry the number back. _completejob then removes the entry, fills the job and
 * completes it. The client, map and counter are process globals, built once per process before
 * service_create initialises the client.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Service that runs the httpjob requests. A job reaches it through CallSubDelayed2(..,"SubmitJob", job),
 * which starts the service first when needed; each answer completes its job.
 */
public class httputils2service extends android.app.Service{
    static httputils2service mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process globals and the sub table are set up only on the first create in the process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.altavio.vbm", "com.altavio.vbm.httputils2service");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (httputils2service) Create ***");
        // service_create initialises _hc with the prefix hc, which routes its answers to
        // _hc_responsesuccess and _hc_responseerror.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is routed to the same path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (httputils2service) Start **");
        processBA.raiseEvent(null, "service_start");
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: the system does not recreate the service after killing it unless new starts
		// are pending.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static OkHttpClientWrapper _hc = null;
public static java.util.HashMap<Integer, httpjob> _taskidtojob = null;
public static int _taskcounter = 0;
/**
 * Hands the answer to the job and lets the job tell its target.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage,byte[] _body) throws Exception{
httpjob _job = null;
// Removing the entry makes completion one-time: an unknown or already finished task id returns
// without touching any job.
_job = _taskidtojob.remove(_taskid);
if (_job == null) { 
return "";};
_job._success = _success;
_job._errormessage = _errormessage;
_job._body = _body;
_job._complete();
return "";
}
/**
 * A failed connection or a non-2xx answer: the job ends unsuccessful.
 */
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
Common.LogImpl("0hu2", "request failed (" + BA.NumberToString(_statuscode) + "): " + _reason, 0);
// A failure carries an empty body, not null.
_completejob(_taskid,Common.False,_reason,new byte[0]);
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
_completejob(_taskid,Common.True,"",_response.getBytes());
return "";
}
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new java.util.HashMap<Integer, httpjob>();
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
_hc.Initialize("hc");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
// The first job gets 1; past Integer.MAX_VALUE the int sum wraps to negative ids.
_taskcounter = (int) (_taskcounter+1);
// Stored before Execute so the answer's task id always finds its job.
_taskidtojob.put(_taskcounter,_job);
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return "";
}
}
