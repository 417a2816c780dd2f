/*
 * Makes a view draggable by laying a transparent panel with the same bounds over it and moving
 * both by the finger's offset from where it first touched. _initialize must run first: it records
 * the view, adds the panel to the activity and routes the panel's touches to _panel1_touch. The
 * first release hides the panel, which ends dragging for that view.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class draggableview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ConcreteViewWrapper _innerview = null;
    public PanelWrapper _panel1 = null;
    /**
     * Touch position inside the panel at the last down event; later moves are measured from it.
     */
    public int _downx = 0;
    public int _downy = 0;
    public int _action_down = 0;
    public int _action_move = 0;
    public int _action_up = 0;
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

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.altavio.vbm.draggableview");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", draggableview.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _innerview = new ConcreteViewWrapper();
        _panel1 = new PanelWrapper();
        _downx = 0;
        _downy = 0;
        _action_down = 0;
        _action_move = 0;
        _action_up = 0;
        return "";
    }

    public String _initialize(BA _ba, ActivityWrapper _activityref, ConcreteViewWrapper _view) throws Exception {
        innerInitialize(_ba);
        _innerview = _view;
        _panel1.Initialize(this.ba, "");
        // transparent panel laid over the view catches the touch events
        _panel1.setColor(Colors.Transparent);
        _activityref.AddView(_panel1.getObject(), _view.getLeft(), _view.getTop(), _view.getWidth(),
                _view.getHeight());
        // These values match Android's MotionEvent action codes: down 0, up 1, move 2.
        _action_down = 0;
        _action_move = 2;
        _action_up = 1;
        Reflection _r = new Reflection();
        _r.Target = _panel1.getObject();
        _r.SetOnTouchListener(this.ba, "Panel1_Touch");
        return "";
    }

    /**
     * Every non-down action moves the view by the offset from the down point. For example, a view
     * at left 100 touched at x 30 and moved to x 45 goes to left 115. The panel follows, so the
     * finger sits at x 30 inside it again and the next move is measured from the same point.
     */
    public boolean _panel1_touch(Object _viewtag, int _action, float _x, float _y, Object _motionevent) throws Exception {
        if (_action == _action_down) {
            _downx = (int) _x;
            _downy = (int) _y;
        } else {
            _innerview.setLeft((int) (_innerview.getLeft() + _x - _downx));
            _innerview.setTop((int) (_innerview.getTop() + _y - _downy));
            _panel1.setLeft(_innerview.getLeft());
            _panel1.setTop(_innerview.getTop());
        }
        // dragging is disabled after the first release
        if (_action == _action_up) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("جابجایی غیر فعال شد"), false);
            // Hiding the panel lets later touches reach the view beneath it.
            _panel1.setVisible(false);
        }
        // Returning true consumes the event, so the panel keeps receiving the move and up events
        // of the same gesture.
        return true;
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub is dispatched here; every name returns SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }
}
