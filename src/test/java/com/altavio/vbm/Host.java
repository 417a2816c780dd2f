package com.altavio.vbm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSigningInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import vbmserver.ApiServer;

/**
 * Plays the system's part for the app under Robolectric: starts the server stand-in and points the
 * app's HTTP at it, gives the package a signing certificate, launches activities and creates services
 * that the app starts (Robolectric only records those), and runs the main looper. Not a test.
 */
public final class Host {
    /** Certificate bytes the package is "signed" with (any bytes do: the app only hashes them). */
    public static final String CERT_HEX = "3082010a0282010100c0ffee0123456789abcdef00112233445566778899aabbccddeeff";

    /**
     * One server per JVM; each new Host stops the previous one.
     */
    public static ApiServer server;
    public final Application app;
    private final ShadowApplication shadowApp;
    /** Activities the app opened, oldest first; the last one is on screen. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One controller per service class: a second start reuses it instead of creating the service
     * again.
     */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Activity intents that name no class of the app (browser, store, gallery, ...), in order. */
    public final List<Intent> external = new ArrayList<>();
    /** Activity classes in the order they were opened. */
    public final List<Class<?>> opened = new ArrayList<>();
    /** Service classes in the order they were created. */
    public final List<Class<?>> created = new ArrayList<>();

    /** The Host before this one: its activities end when a new process starts (their windows would still lay out). */
    private static Host last;

    private Host() throws Exception {
        // Ends the previous Host's activities before any statics are reset.
        if (last != null)
            last.endActivities();
        last = this;
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        if (server != null)
            server.stop();
        // Port 0 takes any free port; the property sends this Host's requests to its own server.
        server = ApiServer.start(0);
        System.setProperty("vbm.server", server.baseUrl());
        // Signed before the process starts, so the app sees the certificate on its first read.
        sign();
        newProcess();
    }

    /** A fresh app process with the server running, nothing launched yet. */
    public static Host create() throws Exception {
        return new Host();
    }

    /** Starts the app as the launcher does: creates main and runs until the home screen (stori) is up. */
    public static Host start() throws Exception {
        Host h = new Host();
        h.launch(main.class);
        h.await(() -> h.top() instanceof stori && stori.mostCurrent != null && stori.mostCurrent.activityBA != null,
                "home screen (stori) created");
        return h;
    }

    private void sign() {
        Signature[] sigs = {new Signature(CERT_HEX)};
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the old signatures field and signingInfo carry the same certificate, so either
        // lookup sees it.
        pi.signatures = sigs;
        SigningInfo si = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(si)).setSignatures(sigs);
        pi.signingInfo = si;
    }

    /**
     * Robolectric keeps the app's classes loaded between tests: clears the statics that a real process
     * would start without (each module's processBA, current instance, first-run flags, main's guard),
     * and the runtime's own state when it offers BA.resetProcess().
     */
    private static void newProcess() throws Exception {
        // Any module missing from this list keeps its statics from the previous test.
        Class<?>[] modules = {main.class, stori.class, stori2.class, storymaker.class, callto.class,
                actpictureshow.class, starter.class, httputils2service.class};
        for (Class<?> c : modules) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
            set(c, "previousOne", null);
            set(c, "dontPause", false);
        }
        set(main.class, "processGlobalsRun", false);
        try {
            anywheresoftware.b4a.BA.class.getMethod("resetProcess").invoke(null);
        } catch (NoSuchMethodException e) {
            // runtime without per-process state to clear
        }
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f;
        // A field the class lacks is skipped, so every module can be given the same names.
        try {
            f = c.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Creates, starts and resumes the activity (pausing the one on screen), then takes one step. */
    public Activity launch(Class<? extends Activity> cls) {
        Activity a = launchOnly(cls);
        step();
        return a;
    }

    /** Creates, starts and resumes the activity as the launcher does, without running the looper. */
    public Activity launchOnly(Class<? extends Activity> cls) {
        return open(cls, new Intent(app, cls)).get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        return cls.isInstance(a) ? (T) a : null;
    }

    /**
     * One turn of the system: runs the main looper for 10 ms of clock time, lets network threads
     * answer, creates the services and opens the activities the app started, and closes finished ones.
     */
    public void step() {
        // Advances the clock 10 ms, enough for the 5 ms layout polls of the activities to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        boolean again = true;
        // bounded: a retry box that reopens main on every failure would otherwise never let go
        for (int turns = 0; again && turns < 20; turns++) {
            again = false;
            Intent i;
            // Services are created before activities in each turn.
            while ((i = shadowApp.getNextStartedService()) != null) {
                startService(i);
                again = true;
            }
            while ((i = shadowApp.getNextStartedActivity()) != null) {
                startActivity(i);
                again = true;
            }
            again |= closeFinished();
            // Runs newly posted work without advancing the clock.
            if (again)
                shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            // Real time for network threads to answer.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Steps until cond holds, at most timeoutMs of real time; returns whether it held. */
    public boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (cond.getAsBoolean())
                return true;
            // The condition is checked before the timeout, so one that already holds returns true
            // even with a timeout of 0.
            if (System.currentTimeMillis() > end)
                return false;
            step();
        }
    }

    public boolean until(BooleanSupplier cond) {
        return until(cond, 10000);
    }

    /** Like until, but fails with the given description when cond does not come true. */
    public void await(BooleanSupplier cond, String what) {
        if (!until(cond))
            throw new AssertionError("timed out waiting for: " + what);
    }

    /** Steps for the given real time (lets pending requests and timers finish). */
    public void settle(long ms) {
        // The condition never holds, so this always runs for the full time.
        until(() -> false, ms);
    }

    private void startService(Intent i) {
        Class<?> cls = classOf(i);
        if (cls == null || !Service.class.isAssignableFrom(cls))
            return;
        ServiceController<? extends Service> sc = services.get(cls);
        if (sc == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> sCls = (Class<? extends Service>) cls;
            sc = Robolectric.buildService(sCls, i).create();
            services.put(cls, sc);
            created.add(cls);
        } else {
            // An existing service gets the new intent; onCreate runs only once, onStartCommand on
            // every start.
            sc.withIntent(i);
        }
        sc.startCommand(0, 0);
    }

    private void startActivity(Intent i) {
        Class<?> cls = classOf(i);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            // Intents for another package, for an unknown class or for a non-activity class of the
            // app are only recorded.
            external.add(i);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> aCls = (Class<? extends Activity>) cls;
        open(aCls, i);
    }

    private ActivityController<? extends Activity> open(Class<? extends Activity> cls, Intent i) {
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Same order as Android: the old activity pauses, the new one is created, started and
        // resumed, then the old one stops.
        if (prev != null && !prev.get().isDestroyed()) {
            prev.pause();
            // its window is covered now: not laid out until it restarts (Robolectric's stop leaves it running)
            android.view.WindowManagerGlobal.getInstance().setStoppedState(prev.get().getActivityToken(), true);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i);
        stack.add(c);
        c.setup();
        if (prev != null && !prev.get().isDestroyed()) {
            prev.stop();
            // An activity that finished itself before the new one came up is destroyed at once.
            if (prev.get().isFinishing()) {
                prev.destroy();
                stack.remove(prev);
            }
        }
        opened.add(cls);
        return c;
    }

    private void endActivities() {
        for (ActivityController<? extends Activity> c : stack)
            try {
                if (!c.get().isDestroyed())
                    c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an activity of an earlier test's Robolectric environment
            }
        stack.clear();
    }

    /** Destroys finished activities; when the one on screen finished, the one under it comes back. */
    private boolean closeFinished() {
        boolean any = false;
        // Walks from the top down, so removing index k does not move the entries still to be
        // visited.
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (!c.get().isFinishing())
                continue;
            // Only the top activity was resumed, so only it needs a pause.
            boolean wasTop = k == stack.size() - 1;
            if (wasTop)
                c.pause();
            stack.remove(k);
            // The activity below is restarted before the finished one stops, as when going back on
            // a device.
            if (wasTop && !stack.isEmpty())
                stack.get(stack.size() - 1).restart().start().resume();
            c.stop().destroy();
            any = true;
        }
        return any;
    }

    private Class<?> classOf(Intent i) {
        // An intent with no component, or one for another package, names no class of the app.
        if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName()))
            return null;
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Texts of the visible TextViews under v, in tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Whitespace-only texts are skipped; the others are added untrimmed.
            if (t != null && t.toString().trim().length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++)
                collect(g.getChildAt(k), out);
        }
    }
}
