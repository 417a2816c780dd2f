/*
 * Carries one request from preparation to answer. _initialize binds the job to a runtime context,
 * a name and a target, and a request sub builds the OkHttp request and queues the job for the
 * service. The service later fills _success, _errormessage and _body and calls _complete. Readers
 * then take the body as text or bitmap until _release drops it.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request and its answer. _download/_poststring only prepare the request and hand the job
 * to httputils2service with CallSubDelayed2, so headers set right after them still go out. When
 * the request ends, the target (a class instance or a module) gets JobDone(job).
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all jobs and loaded once, by the first job initialised.
     */
    private static HashMap<String, Method> htSubs;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    public Object _tag = null;
    public byte[] _body = null;

    private void innerInitialize(BA _ba) throws Exception {
        // A job initialised again keeps its first context, but its fields are still reset below.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.altavio.vbm.httpjob");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _tag = null;
        _body = null;
        return "";
    }

    // Called by httputils2service when the request has ended (success and body already set).
    public String _complete() throws Exception {
        // Delivered later through the message queue, so the target's JobDone runs after the
        // service's current sub returns.
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    public String _download(String _link) throws Exception {
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _req.InitializeGet(_link);
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        // Needs a body: after _release, _body is null and this throws a NullPointerException.
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                android.graphics.BitmapFactory.decodeByteArray(_body, 0, _body.length));
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        return _getstring2("UTF8");
    }

    public String _getstring2(String _encoding) throws Exception {
        // Has the same precondition; for example, body bytes 104 and 105 with UTF8 give "hi".
        return new String(_body, _encoding);
    }

    /**
     * Must come before _download or _poststring, which need ba; _targetmodule is what later
     * receives JobDone.
     */
    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    // The body is sent as application/x-www-form-urlencoded.
    public String _poststring(String _link, String _text) throws Exception {
        _req = new OkHttpClientWrapper.OkHttpRequest();
        // For example, _text "a=1&b=2" goes out as its UTF-8 bytes.
        _req.InitializePost2(_link, _text.getBytes("UTF8"));
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public String _release() throws Exception {
        _body = null;
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        // Records the sender and answers SubNotFound for every name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
