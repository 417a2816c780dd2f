/*
 * Builds authenticated HTTP requests to the story API and the message endpoint, then routes each
 * finished response by job name to the stori or stori2 activity or to a dialog. Each request
 * method starts a download or post on an httpjob and then stamps it with a key and a time-based
 * token through _setheaders. _jobdone receives the result and dispatches on _jobname, so the names
 * passed to _initialize must match the strings tested there. _valueint is shared state that picks
 * which activity receives story results. A separate resumable flow fetches a token JSON file and
 * copies its fields into static mycode values before asking stori to load its banner.
 */
package com.altavio.vbm;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.aes.security.AES;
import com.devil.signature.CheckSignature;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;

public class down extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table built once by the first instance and reused by every later instance through
     * innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public httpjob _catgoristoryhttp = null;
    public httpjob _storygethttp = null;
    public httpjob _tokenhttp = null;
    public httpjob _storycatgorihttp = null;
    /**
     * Selects the receiver of storygethttp results in _jobdone: 1 sends them to stori2, 2 to
     * stori, and any other value drops them; _class_globals starts it at 1.
     */
    public int _valueint = 0;
    public httpjob _ersalsoal = null;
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

    /**
     * Creates the BA context only on the first call, then runs _class_globals (reflectively in
     * shell mode, through an event otherwise), so every job field is replaced by a new httpjob.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.altavio.vbm.down");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", down.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _catgoristorisub(String _code) throws Exception {
        // _setheaders runs after _download because it writes on the job's request obtained through
        // _getrequest; every request method here keeps this order.
        _catgoristoryhttp._download(mycode._link + "api/story_category?type=" + _code);
        _setheaders(_catgoristoryhttp);
        return "";
    }

    public String _class_globals() throws Exception {
        _catgoristoryhttp = new httpjob();
        _storygethttp = new httpjob();
        _tokenhttp = new httpjob();
        _storycatgorihttp = new httpjob();
        _valueint = 1;
        _ersalsoal = new httpjob();
        return "";
    }

    /**
     * The call returns at the first wait, and the rest runs in ResumableSub_downloadtoken once the
     * token job finishes.
     */
    public void _downloadtoken() throws Exception {
        new ResumableSub_downloadtoken(this).resume(ba, null);
    }

    // Form values are percent-encoded so that '&' or '=' in user text cannot add or cut parameters
    private static String encodeFormValue(String value) throws Exception {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String _ersalsub(String _fullname, String _mobile, String _subject, String _text) throws Exception {
        // A fullname of a&b is sent as fullname=a%26b, so it stays a single field.
        _ersalsoal._poststring(mycode._link + "/api/message/",
                "fullname=" + encodeFormValue(_fullname) + "&mobile=" + encodeFormValue(_mobile)
                        + "&subject=" + encodeFormValue(_subject) + "&text=" + encodeFormValue(_text));
        _setheaders(_ersalsoal);
        return "";
    }

    public String _getspostbcatgori(String _code, String _code2) throws Exception {
        // Unlike the other requests, this one uses a new job on each call; every such job reports
        // under the name postatgorihttp and reaches stori's Readproductpost.
        httpjob _postatgorihttp = new httpjob();
        _postatgorihttp._initialize(ba, "postatgorihttp", this);
        _postatgorihttp._download(mycode._link + "/api/story?category=" + _code + "&type=" + _code2 + "&package="
                + B4AApplication.getPackageName());
        _setheaders(_postatgorihttp);
        return "";
    }

    public String _getstorysub(String _code, String _code2) throws Exception {
        _storygethttp._download(mycode._link + "/api/story?category=" + _code + "&type=" + _code2);
        _setheaders(_storygethttp);
        return "";
    }

    public String _getstorysubcatgori(String _code, String _code2) throws Exception {
        _storycatgorihttp._download(mycode._link + "/api/story?category=" + _code + "&type=" + _code2);
        _setheaders(_storycatgorihttp);
        return "";
    }

    // Encrypts the current time in seconds with a key derived from the app signature
    public String _gettemptoken() throws Exception {
        // DateTime.getNow is in milliseconds; dividing by 1000 and truncating to long gives whole
        // seconds, so 12345678 ms becomes the text 12345 before encryption.
        double _now = DateTime.getNow();
        new AES();
        // The first 16 characters of the signature's SHA-1 string match the 128-bit key size of
        // Encrypt128 and are passed as both of its first two arguments.
        String _key = new CheckSignature().sha1(ba).substring(0, 16);
        String _temptoken = AES.Encrypt128(_key, _key, BA.NumberToString((long) (_now / 1000.0)));
        // CRLF pairs are removed so the token can be sent as a single header value.
        return _temptoken.replace(Common.CRLF, "");
    }

    /**
     * Must be called before any request method. These calls must follow innerInitialize because
     * _class_globals replaces the job objects, and the names given here are the ones _jobdone
     * compares.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _catgoristoryhttp._initialize(this.ba, "catgoristoryhttp", this);
        _storygethttp._initialize(this.ba, "storygethttp", this);
        _tokenhttp._initialize(this.ba, "tokenhttp", this);
        _storycatgorihttp._initialize(this.ba, "storycatgorihttp", this);
        _ersalsoal._initialize(this.ba, "ersalsoal", this);
        return "";
    }

    public String _jobdone(httpjob _job) throws Exception {
        // A failed job of any name falls to the else branch and shows the retry dialog.
        if (_job._success) {
            if (_job._jobname.equals("catgoristoryhttp")) {
                Common.CallSubDelayed2(ba, stori2.getObject(), "load2", _job._getstring());
            }
            if (_job._jobname.equals("storygethttp")) {
                if (_valueint == 1) {
                    Common.CallSubDelayed2(ba, stori2.getObject(), "Readproduct", _job._getstring());
                }
                if (_valueint == 2) {
                    Common.CallSubDelayed2(ba, stori.getObject(), "Readproduct", _job._getstring());
                }
            }
            if (_job._jobname.equals("storycatgorihttp")) {
                Common.CallSubDelayed2(ba, stori.getObject(), "Readproduct", _job._getstring());
            }
            if (_job._jobname.equals("postatgorihttp")) {
                Common.CallSubDelayed2(ba, stori.getObject(), "Readproductpost", _job._getstring());
            }
            // Only the message post hides the progress dialog on success; download results are
            // passed on without touching it.
            if (_job._jobname.equals("ersalsoal")) {
                Common.ProgressDialogHide();
                Common.Msgbox(BA.ObjectToCharSequence("پیام شما دریافت شد منتظر پاسخ از طریق ایمیل باشید"),
                        BA.ObjectToCharSequence(""), getActivityBA());
            }
        } else {
            Common.ProgressDialogHide();
            Integer _click = Common.Msgbox2(
                    BA.ObjectToCharSequence("ارتباط خودتون رو با اینترنت بررسی کنید و مطمئن بشید که اتصالتون برقراره.... بعد از بررسی میتونید مجدد چک کنید اگر نیومد چند دقیقه فرصت بدین خودکار درست میشه"),
                    BA.ObjectToCharSequence("یکی پاش رفت رو سیم :))"), "سعی مجدد", "", "",
                    (Bitmap) Common.Null, getActivityBA());
            // Only the positive button maps to case 0 and starts main again; any other response
            // closes the dialog with no further action.
            switch (BA.switchObjectToInt(_click, new Object[]{DialogResponse.POSITIVE})) {
                case 0: {
                    Common.StartActivity(ba, main.getObject());
                    break;
                }
                default:
                    break;
            }
        }
        return "";
    }

    public String _setheaders(httpjob _job) throws Exception {
        // The token is computed afresh on each call, so each job carries the time at which it was
        // stamped.
        _job._getrequest().SetHeader("key", mycode._key);
        _job._getrequest().SetHeader("apptoken", _gettemptoken());
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only JOBDONE is dispatched, with the finished httpjob as the first argument; any other
        // sub name returns SubNotFound.
        return BA.fastSubCompare(method, "JOBDONE") ? _jobdone((httpjob) args[0]) : BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine for the token download. 0 starts the job and waits, 9 stores the result, and 1
     * branches on success. 3 parses the JSON, and 4, 10 and 11 loop over the RECORDS list. 7 calls
     * loadbanner, and 8 releases the job and ends with state -1.
     */
    public static class ResumableSub_downloadtoken extends BA.ResumableSub {
        BA.IterableList group;
        int groupLen;
        int index;
        httpjob _job = null;
        JSONParser _parser = null;
        Map _root = null;
        List _records = null;
        Map _colrecords = null;
        String _tokenbanner = "";
        String _show = "";
        String _tokentamam = "";
        String _linkdakhl = "";
        String _piclinkdakhl = "";
        String _linkdakhlasl = "";
        String _piclinkdakhlasl = "";
        String _id = "";
        down parent;

        public ResumableSub_downloadtoken(down parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0: {
                        state = 1;
                        parent._tokenhttp._download("https://appdata.example/token5/tokenstory.json");
                        Common.WaitFor("jobdone", ba, this, parent._tokenhttp);
                        // State 9 is set before the break, so the next resume, with the finished
                        // job in result[0], enters case 9.
                        state = 9;
                        break;
                    }
                    case 1:
                        // On failure the flow goes straight to 8, so loadbanner is not called and
                        // the mycode values keep what they held.
                        state = 8;
                        if (_job._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _parser = new JSONParser();
                        _parser.Initialize(_job._getstring());
                        _root = new Map();
                        _root = _parser.NextObject();
                        _records = new List();
                        // RECORDS must be a JSON array of objects; case 10 wraps each element as a
                        // Map.
                        _records = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _root.Get("RECORDS"));
                        continue;
                    case 4:
                        state = 7;
                        _colrecords = new Map();
                        group = _records;
                        index = 0;
                        groupLen = group.getSize();
                        state = 10;
                        continue;
                    case 6: {
                        state = 11;
                        _tokenbanner = BA.ObjectToString(_colrecords.Get("tokenBanner"));
                        _show = BA.ObjectToString(_colrecords.Get("show"));
                        _tokentamam = BA.ObjectToString(_colrecords.Get("TokenTamam"));
                        _linkdakhl = BA.ObjectToString(_colrecords.Get("linkdakhl"));
                        _piclinkdakhl = BA.ObjectToString(_colrecords.Get("piclinkdakhl"));
                        _linkdakhlasl = BA.ObjectToString(_colrecords.Get("linkdakhlasl"));
                        _piclinkdakhlasl = BA.ObjectToString(_colrecords.Get("piclinkdakhlasl"));
                        _id = BA.ObjectToString(_colrecords.Get("id"));
                        // Each record overwrites the same mycode fields, so with three records the
                        // values of the third one remain after the loop.
                        mycode._any = _tokentamam;
                        mycode._benner = _tokenbanner;
                        mycode._piclinkdakhl = _piclinkdakhl;
                        mycode._linkdakhl = _linkdakhl;
                        mycode._linkdakhlasl = _linkdakhlasl;
                        mycode._piclinkdakhlasl = _piclinkdakhlasl;
                        continue;
                    }
                    case 7: {
                        state = 8;
                        Common.CallSubDelayed(ba, stori.getObject(), "loadbanner");
                        continue;
                    }
                    case 8: {
                        state = -1;
                        _job._release();
                        continue;
                    }
                    case 9:
                        state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    case 10:
                        state = 7;
                        if (index < groupLen) {
                            state = 6;
                            _colrecords = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (Map.MyMap) group.Get(index));
                        }
                        continue;
                    case 11:
                        state = 10;
                        index++;
                        continue;
                    default:
                        continue;
                }
                // Reached only through break, which happens at state 0 to wait for the job and at
                // state -1 to finish; every other case continues the loop.
                return;
            }
        }
    }
}
