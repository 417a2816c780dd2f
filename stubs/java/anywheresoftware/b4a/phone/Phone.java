// Stand-in for the Phone library: broadcasts, browser intents, keep-screen-on and the content chooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Phone {
    public void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    public static class PhoneIntents {
        /** An intent that opens the url in the browser. */
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class PhoneWakeState {
        /** Keeps the screen of the current activity on, when there is one. */
        public void KeepAlive(BA ba, boolean brightScreen) {
            BA activityBA = ba.findActivityBA();
            // brightScreen is ignored; the library takes a bright or dim wake lock.
            if (activityBA != null && activityBA.activity != null)
                activityBA.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Lets the user pick content; raises <event>_result(success, dir, file) with a copy of it. */
    public static class ContentChooser {
        private static int copies;
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void Show(final BA ba, String mime, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mime);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                        String file = "";
                        java.io.File dir = BA.applicationContext.getCacheDir();
                        // The library gives ContentDir and the uri; here a copy in the cache
                        // folder is given.
                        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                            try {
                                file = "chooser_" + (++copies);
                                copy(data.getData(), new java.io.File(dir, file));
                            } catch (Exception e) {
                                BA.LogInfo("ContentChooser: " + e);
                                file = "";
                            }
                        }
                        final boolean success = file.length() > 0;
                        final Object[] params = {success, success ? dir.toString() : "", file};
                        BA.handler.post(() -> ba.raiseEvent2(this, true, eventName + "_result", false, params));
                    }, Intent.createChooser(pick, title));
        }

        /** Copies what the URI names into target; the ARUCrop stand-in copies picked pictures with it too. */
        public static void copy(Uri uri, java.io.File target) throws java.io.IOException {
            try (InputStream in = BA.applicationContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) throw new java.io.FileNotFoundException(uri.toString());
                File.Copy2(in, out);
            }
        }
    }
}
