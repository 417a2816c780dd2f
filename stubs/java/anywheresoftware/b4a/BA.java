// Stand-in for B4A's runtime: the module context that finds subs by name and raises events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A process BA (activity or service) dispatches to the module's static subs, an activity BA hands
 * its events to its process BA, and a class BA (4-arg ctor) calls the instance's callSub first,
 * then its instance subs. Sub names are "_" + lower-case name; event names are lower-cased.
 */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public Context context;
    public Activity activity;
    public BALayout vg;
    public Service service;
    public Object eventTarget;
    public BA processBA;
    public String className;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;

    private boolean paused;
    private Class<?> moduleClass;
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<>();
    private final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
    private static WeakReference<BA> lastResumed;
    private static int lastRequestCode;
    private static final HashMap<Class<?>, HashMap<String, Method>> subTables = new HashMap<>();

    /** Shared by a process BA, its activity BAs and class BAs made from them. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** Receives the result of {@link #startActivityForResult}. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    @Target(ElementType.TYPE) public @interface ShortName { String value(); }
    @Target(ElementType.TYPE) public @interface Version { float value(); }
    @Target(ElementType.TYPE) public @interface Author { String value(); }
    @Target(ElementType.TYPE) public @interface ActivityObject { }
    @Target({ElementType.METHOD, ElementType.FIELD}) public @interface Hide { }
    @Target(ElementType.PARAMETER) public @interface Pixel { }

    /** Process BA (processBA null) or activity BA (processBA given) of a module. */
    public BA(Context ctx, BALayout vg, BA processBA, String packageName, String className) {
        applicationContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Common.Density = applicationContext.getResources().getDisplayMetrics().density;
        this.context = ctx;
        this.vg = vg;
        this.activity = ctx instanceof Activity ? (Activity) ctx : null;
        this.service = ctx instanceof Service ? (Service) ctx : null;
        this.processBA = processBA != null ? processBA : this;
        this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        this.className = className;
    }

    /** BA of a class instance; htSubs is the class's shared sub table (null the first time). */
    public BA(BA parentBA, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.service = parentBA.service;
        this.processBA = parentBA.processBA;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** Lower-case sub name (without "_") to method, built once per class. */
    public static HashMap<String, Method> subsOf(Class<?> c) {
        HashMap<String, Method> m = subTables.get(c);
        if (m == null) {
            m = new HashMap<>();
            for (Method x : c.getDeclaredMethods()) {
                if (x.getName().startsWith("_") && !x.isSynthetic()) {
                    x.setAccessible(true);
                    m.put(x.getName().substring(1).toLowerCase(cul), x);
                }
            }
            subTables.put(c, m);
        }
        return m;
    }

    public void loadHtSubs(Class<?> c) {
        moduleClass = c;
        htSubs = subsOf(c);
    }

    /** Module class → its static processBA (null before it is created); class instance → its ba. */
    public static BA baFor(Object component) {
        if (component instanceof Class) {
            try {
                Field f = ((Class<?>) component).getDeclaredField("processBA");
                f.setAccessible(true);
                return (BA) f.get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        return null;
    }

    private boolean isActivityBA() {
        return eventTarget == null && processBA != this;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, true, event, false, params);
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent2(sender, true, event, false, params);
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                              boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        if (isActivityBA())
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        if (!allowDuringPause && isActivityPaused())
            return null;
        String name = event.toLowerCase(cul);
        ResumableSub rs = takeWaiter(name, sender);
        if (rs != null) {
            resumeSub(rs, this, params);
            return null;
        }
        senderHolder.set(sender);
        try {
            if (eventTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventTarget).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(name);
            boolean isStatic = m != null && Modifier.isStatic(m.getModifiers());
            if (m == null || (!isStatic && eventTarget == null)) {
                // In this stub a missing sub is only printed and null is returned, even when
                // throwErrorIfMissingSub is true; B4A's runtime throws an exception for the
                // missing sub instead.
                if (throwErrorIfMissingSub)
                    LogInfo("Sub not found: " + name + " (" + className + ")");
                return null;
            }
            return m.invoke(isStatic ? null : eventTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    public boolean subExists(String lowerCaseName) {
        if (isActivityBA())
            return processBA.subExists(lowerCaseName);
        return htSubs != null && htSubs.containsKey(lowerCaseName.toLowerCase(cul));
    }

    /** Calls the module's "_" + hook method (e.g. _onCreate for "oncreate"); false when absent. */
    public boolean runHook(String hook, Object target, Object[] args) {
        Class<?> c = target != null ? target.getClass() : moduleClass;
        Method m = c == null ? null : subsOf(c).get(hook.toLowerCase(cul));
        int n = args == null ? 0 : args.length;
        if (m == null || m.getParameterCount() != n)
            return false;
        try {
            Object r = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args == null ? new Object[0] : args);
            return Boolean.TRUE.equals(r);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw unchecked(e);
        }
    }

    /** Paused state of the module (kept on its process BA); unpausing runs the calls queued for it. */
    public void setActivityPaused(boolean value) {
        processBA.paused = value;
        if (!value) {
            if (sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() != null)
                lastResumed = new WeakReference<>(processBA);
            Common.releasePending(className);
        }
    }

    public boolean isActivityPaused() {
        return processBA.paused;
    }

    /** The activity BA this BA belongs to, else that of the last resumed activity (may be null). */
    public BA findActivityBA() {
        if (activity != null && vg != null)
            return this;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a != null ? a : currentActivityBA();
    }

    public static BA currentActivityBA() {
        BA p = lastResumed == null ? null : lastResumed.get();
        if (p == null || p.sharedProcessBA.activityBA == null)
            return null;
        return p.sharedProcessBA.activityBA.get();
    }

    /** Makes the next raise of event on this BA (or its process BA) resume rs with the event's arguments. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        BA host = isActivityBA() ? processBA : this;
        host.waiting.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(new Object[]{rs, senderFilter});
    }

    private ResumableSub takeWaiter(String name, Object sender) {
        ArrayList<Object[]> list = waiting.get(name);
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            Object filter = list.get(i)[1];
            if (filter == null || filter == sender)
                return (ResumableSub) list.remove(i)[0];
        }
        return null;
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    private static RuntimeException unchecked(Throwable t) {
        if (t instanceof Error)
            throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** Starts intent from the module's activity; the result comes back through onActivityResult. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        startActivityForResult(callback, intent, lastRequestCode = (lastRequestCode % 0xffff) + 1);
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent, int requestCode) {
        BA a = findActivityBA();
        if (a == null || a.activity == null)
            throw new IllegalStateException("No activity to start " + intent + " from");
        processBA.resultCallbacks.put(requestCode, callback);
        a.activity.startActivityForResult(intent, requestCode);
    }

    /** Clears the runtime's per-process state (queued calls, waits, dialogs) so a test can start a fresh "process". */
    public static void resetProcess() {
        applicationContext = null;
        lastResumed = null;
        senderHolder.remove();
        Common.clearPending();
        ServiceHelper.StarterHelper.clear();
        Msgbox.dismiss(true);
        Msgbox.isDismissing = false;
        Msgbox.nextAnswer = DialogResponse.POSITIVE;
        Msgbox.lastTitle = Msgbox.lastMessage = null;
        Msgbox.progressDialog = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = processBA.resultCallbacks.remove(requestCode);
        if (cb != null)
            cb.ResultArrived(resultCode, data);
    }

    /** Records an exception that a sub caught (printed; nothing reads it back). */
    public void setLastException(Exception e) {
        LogInfo("Caught: " + e);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub; B4A's runtime answers whether the app is running in its debug
        // shell mode.
        return false;
    }

    public static void LogInfo(String s) {
        // Prints to standard output in this stub, whereas B4A's runtime writes through Android's
        // log.
        System.out.println(s);
    }

    public static boolean fastSubCompare(String sub, String name) {
        return sub.equalsIgnoreCase(name);
    }

    public static String NumberToString(int v) {
        return Integer.toString(v);
    }

    public static String NumberToString(long v) {
        return Long.toString(v);
    }

    /** Integral values print without a decimal point. */
    public static String NumberToString(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15)
            return Long.toString((long) v);
        if (Double.isNaN(v) || Double.isInfinite(v))
            return Double.toString(v);
        return java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        String s = String.valueOf(o);
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
            return Boolean.parseBoolean(s);
        throw new IllegalArgumentException("Not a boolean: " + s);
    }

    /** Index of the first value equal to test (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
                    : test == null ? v == null : test.equals(v))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
