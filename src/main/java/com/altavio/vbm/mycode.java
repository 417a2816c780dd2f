package com.altavio.vbm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module with the app-wide settings (language, API base URL and key, links filled from the
 * token record) and small view helpers. Values are set when _process_globals runs.
 */
public class mycode {

/**
 * Called once when the module's globals are set up; until then every field below holds its
 * initializer, so _trans is 0 and matches none of the three languages.
 */
public static String  _process_globals() throws Exception{
// language of the texts: 1 Persian, 2 Arabic, 3 English
_trans = (int) (1);
// Base of the API. down uses both _link+"api/..." and _link+"/api/..."; the server folds the
// double slash of the second form.
_link = "https://api.example/";
_key = "vbm-app-key";
// The following are filled from the token record by down._downloadtoken.
_any = "";
_benner = "";
_linkdakhl = "";
_piclinkdakhl = "";
_linkdakhlasl = "";
_piclinkdakhlasl = "";
return "";
}
public static int _trans = 0;
public static String _link = "";
public static String _key = "";
public static String _any = "";
public static String _benner = "";
public static String _linkdakhl = "";
public static String _piclinkdakhl = "";
public static String _linkdakhlasl = "";
public static String _piclinkdakhlasl = "";
/**
 * Short show animation: the view fades and grows in over 300 ms.
 */
public static String  _anim(BA _ba,Object _v) throws Exception{
android.view.animation.AnimationSet _set = null;
// true makes both child animations share the set's interpolator.
_set = new android.view.animation.AnimationSet(true);
_set.addAnimation(new android.view.animation.AlphaAnimation((float) (0),(float) (1)));
// Pivots at half the width and half the height of the view, so it grows from its centre from 80%
// to full size.
_set.addAnimation(new android.view.animation.ScaleAnimation((float) (0.8),(float) (1),(float) (0.8),(float) (1),android.view.animation.Animation.RELATIVE_TO_SELF,(float) (0.5),android.view.animation.Animation.RELATIVE_TO_SELF,(float) (0.5)));
// Set on the set, so both the fade and the scale last 300 ms.
_set.setDuration((long) (300));
((android.view.View)(_v)).startAnimation(_set);
return "";
}
/**
 * Colours the loading wheel in the app colour and starts it; the screen stops it when its data is in.
 */
public static String  _progre(BA _ba,mjt.wrapper.ProgressWheelWrapper _wheel) throws Exception{
_wheel.setBarColor(Common.Colors.RGB((int) (117),(int) (0),(int) (173)));
// Same hue as the bar at alpha 40 of 255, about 16% opaque, so the rim shows faintly behind the
// bar.
_wheel.setRimColor(Common.Colors.ARGB((int) (40),(int) (117),(int) (0),(int) (173)));
_wheel.setBarWidth(Common.DipToCurrent((int) (4)));
_wheel.setRimWidth(Common.DipToCurrent((int) (4)));
_wheel.spin();
return "";
}
/**
 * Gives the label the app's text font and returns that typeface.
 */
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _typefacea(BA _ba,Object _v) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The font is loaded from assets again on every call.
_tf = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(Common.Typeface.LoadFromAssets("iransans.ttf")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// _v must be a TextView; any other view fails this cast.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v));
_lbl.setTypeface((android.graphics.Typeface)(_tf.getObject()));
if (true) return _tf;
return null;
}
}
