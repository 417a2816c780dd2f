// Stand-in for B4A's runtime: service helpers, and the starter service that runs before any layout.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    /** Set by StopAutomaticForeground (this stand-in never puts a service in the foreground itself). */
    public boolean automaticForegroundStopped;

    public ServiceHelper(Service service) {
    }

    /** Nothing to prepare: the host needs no notification channel or foreground setup. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        // Only records the call; B4A's StopAutomaticForeground also takes the service out of the
        // foreground.
        automaticForegroundStopped = true;
    }

    /** An activity's first layout waits until the starter service has been created. */
    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<>();
        private static Runnable serviceWait;

        /** True when the starter exists (the layout wait may start now); else starts it and keeps wl. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean dontStart) {
            Class<?> starter;
            try {
                starter = Class.forName(activity.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                return true;
            }
            if (BA.baFor(starter) != null)
                return true;
            waiting.add(wl);
            activity.startService(new Intent(activity, starter));
            return false;
        }

        /** Releases every kept wait onto the message loop (the starter calls it once created). */
        public static void runWaitForLayouts() {
            ArrayList<Runnable> list = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : list)
                BA.handler.post(r);
        }

        /** Runs the start now and returns true once the service's BA exists; false means "queue it". */
        public static boolean onStartCommand(BA processBA, Runnable start) {
            if (processBA == null)
                return false;
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            serviceWait = r;
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            waiting.remove(serviceWait);
            serviceWait = null;
        }

        public static void clear() {
            waiting.clear();
            serviceWait = null;
        }

        /** The start intent, or the receiver's intent that starter$starter_BR packed into it. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent inner = intent != null && intent.hasExtra("b4a_internal_intent")
                    ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent;
            IntentWrapper w = new IntentWrapper();
            w.setObject(inner);
            return w;
        }

        /** Starts the service that intent names (the class argument only tells the caller's runtime). */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
            context.startService(intent);
        }
    }
}
