// Stand-in for B4A's runtime: the language keywords (Common) that generated modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** Display density of the app; set when a module BA is created. */
    public static float Density = 1f;
    public static final Colors Colors = new Colors();
    public static final android.view.Gravity Gravity = new android.view.Gravity();
    public static final KeyCodesHolder KeyCodes = new KeyCodesHolder();
    public static final File File = new File();
    public static final Bit Bit = new Bit();
    public static final RegexHolder Regex = new RegexHolder();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    private static final Random random = new Random();
    /** Calls waiting for a module (by class name) to be created or resumed. */
    private static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<>();

    /**
     * Only KEYCODE_BACK is defined in this stub, whereas B4A's KeyCodes exposes the full set of
     * Android key codes.
     */
    public static class KeyCodesHolder {
        public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
    }

    public static class RegexHolder {
        public String[] Split(String pattern, String text) {
            return Pattern.compile(pattern).split(text);
        }
    }

    /** A view wrapper that layouts can create (type = its class name). */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Percent of the activity layout's width (the display's before the first layout). */
    public static int PerXToCurrent(float percent, BA ba) {
        BA a = ba == null ? BA.currentActivityBA() : ba.findActivityBA();
        int w = a != null && a.vg != null ? a.vg.getWidth() : 0;
        return (int) (percent / 100.0 * (w > 0 ? w : BA.applicationContext.getResources().getDisplayMetrics().widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        BA a = ba == null ? BA.currentActivityBA() : ba.findActivityBA();
        int h = a != null && a.vg != null ? a.vg.getHeight() : 0;
        return (int) (percent / 100.0 * (h > 0 ? h : BA.applicationContext.getResources().getDisplayMetrics().heightPixels));
    }

    /** o is a module class, an Intent or a module name. */
    public static void StartActivity(BA ba, Object o) {
        BA a = ba == null ? BA.currentActivityBA() : ba.findActivityBA();
        Context ctx = a != null && a.activity != null && !a.activity.isFinishing() ? a.activity
                : ba != null ? ba.context : BA.applicationContext;
        Intent in;
        if (o instanceof Intent)
            in = (Intent) o;
        else if (o instanceof Class)
            in = new Intent(ctx, (Class<?>) o);
        else if (o instanceof String)
            in = new Intent(ctx, moduleClass((String) o));
        else
            throw new IllegalArgumentException("Cannot start " + o);
        if (!(ctx instanceof Activity))
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(in);
    }

    private static Class<?> moduleClass(String name) {
        try {
            return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No module " + name, e);
        }
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callLater(ba, component, sub, null);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callLater(ba, component, sub, new Object[]{arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callLater(ba, component, sub, new Object[]{arg1, arg2});
    }

    /** Calls the sub at once and returns its result (null when the target is not running or has no such sub). */
    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA target = BA.baFor(component);
        if (target == null || (component instanceof Class && IsPaused(ba, component)))
            return null;
        return target.raiseEvent2(ba == null ? null : ba.eventTarget, true, sub, false, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        if (component == null)
            return false;
        BA target = BA.baFor(component);
        if (target != null && target.htSubs != null)
            return target.subExists(sub);
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        return BA.subsOf(c).containsKey(sub.toLowerCase(BA.cul));
    }

    /** Activity: paused unless created and resumed. Service: paused until created. Class instance: never. */
    public static boolean IsPaused(BA ba, Object component) {
        if (!(component instanceof Class))
            return false;
        BA target = BA.baFor(component);
        if (Service.class.isAssignableFrom((Class<?>) component))
            return target == null;
        return target == null || target.isActivityPaused();
    }

    /** Posts the call; a paused activity gets it when it resumes, a service not yet created is started first. */
    private static void callLater(BA ba, Object component, String sub, Object[] args) {
        Object sender = ba == null ? null : ba.eventTarget;
        BA.handler.post(() -> deliver(component, sub, args, sender));
    }

    private static void deliver(Object component, String sub, Object[] args, Object sender) {
        BA target = BA.baFor(component);
        if (component instanceof Class) {
            Class<?> c = (Class<?>) component;
            boolean service = Service.class.isAssignableFrom(c);
            if ((service || Activity.class.isAssignableFrom(c)) && (target == null || (!service && target.isActivityPaused()))) {
                ArrayList<Runnable> list = pending.computeIfAbsent(c.getName(), k -> new ArrayList<>());
                if (service && list.isEmpty())
                    BA.applicationContext.startService(new Intent(BA.applicationContext, c));
                list.add(() -> deliver(component, sub, args, sender));
                return;
            }
        }
        if (target != null)
            target.raiseEvent2(sender, true, sub, false, args);
    }

    /** Posts the calls that waited for the module className (called when its BA is unpaused). */
    public static void releasePending(String className) {
        ArrayList<Runnable> list = pending.remove(className);
        if (list != null)
            for (Runnable r : list)
                BA.handler.post(r);
    }

    public static void clearPending() {
        pending.clear();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> BA.resumeSub(rs, ba, null), ms);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(message, title, "OK", "", "", null, ba);
    }

    /**
     * Returns the preset Msgbox.nextAnswer at once and leaves the dialog open, whereas B4A's
     * Msgbox2 blocks until the user presses a button and returns that button's response.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                              Bitmap icon, BA ba) {
        return Msgbox.show(message, title, positive, cancel, negative, icon, ba);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        Msgbox.showProgress(ba, text, cancelable);
    }

    public static void ProgressDialogHide() {
        Msgbox.hideProgress();
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints to standard output, while B4A's Log writes through android.util.Log.
     */
    public static void Log(String s) {
        System.out.println(s);
    }

    /**
     * The id and color are ignored in this stub, while B4A shows the message in the given color in
     * its IDE log.
     */
    public static void LogImpl(String id, String s, int color) {
        System.out.println(s);
    }

    /** The raw Android object that raised the current event. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    /** Decodes with the largest power-of-two subsampling that keeps both sides at least maxWidth x maxHeight. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = File.OpenInput(dir, file).getObject()) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int sample = 1;
        while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
            sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp;
        try (InputStream in = File.OpenInput(dir, file).getObject()) {
            bmp = BitmapFactory.decodeStream(in, null, o);
        }
        if (bmp == null)
            throw new IOException("Not an image: " + file);
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(bmp);
        return b;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** Random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
