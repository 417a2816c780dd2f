/*
 * Tests the support form screen and the starter service's downloads against the stub server whose
 * requests Host.server records. The helpers count requests by a path fragment, read files from app
 * storage and the stub data, and start the app through StoriTest.home, then wait until
 * httputils2service holds no pending job. One test covers the form post, including the retry box
 * on a server error. Another covers the one-time download of the emoji and sticker lists and how
 * the broadcast receiver forwards an intent to the service. A third covers a picture job that is
 * saved under its encoded URL and shown only once the picture screen is running.
 */
package com.altavio.vbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ServiceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/** The support screen (callto) and the starter service's downloads. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * WWW is the root of the files the stub server serves. Tests append URL paths to it to compare
     * served files with saved copies.
     */
    static final String WWW = "stubs/server/data/www";
    static final String RECEIVED = "پیام شما دریافت شد منتظر پاسخ از طریق ایمیل باشید";

    static long count(String pathPart) {
        // Matches a fragment anywhere in the path, so "_tab.txt" counts both list downloads
        // together.
        return Host.server.requests().stream().filter(r -> r.get(":path").contains(pathPart)).count();
    }

    static File internal(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(String path) throws Exception {
        return Files.readString(Path.of(path));
    }

    static void click(Host h, View v) {
        assertTrue(v.performClick());
        h.step();
    }

    /** The send button: the support screen's only Button. */
    static View send(View v) {
        if (v instanceof Button)
            return v;
        // Searches depth first and returns the first Button in tree order, or null when there is
        // none.
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View b = send(((ViewGroup) v).getChildAt(k));
            if (b != null)
                return b;
        }
        return null;
    }

    static boolean flag(String key) {
        // Reads a boolean that the start code keeps in the library's settings manager.
        return library._settingmanager.GetBoolean(key);
    }

    /** Starts the app from main (on the given server data) and lets the jobs of the start end. */
    static Host started(Path data) throws Exception {
        // A null data runs the start against the default stub data.
        Host h = data == null ? StoriTest.home() : StoriTest.home(data);
        // An empty job map means every start download has ended. The extra step runs the callbacks
        // those jobs queued.
        h.await(() -> httputils2service._taskidtojob.isEmpty(), "jobs ended");
        h.step();
        return h;
    }

    @Test
    public void supportSendPostsWholeFormWithHeadersAndFailedPostShowsRetryBox() throws Exception {
        Host h = Host.start();
        click(h, stori.mostCurrent._clickabout.getObject());
        h.await(() -> h.top() instanceof callto && callto.mostCurrent._txttext.IsInitialized(), "support screen");
        callto c = callto.mostCurrent;
        // The values contain '=', '&' and a newline, so the exact map the server received shows
        // the form body was encoded.
        c._txtname.getObject().setText("Sara K");
        c._txtmobile.getObject().setText("+98 912 000");
        c._txtsubject.getObject().setText("a=b & c");
        c._txttext.getObject().setText("price=10&qty=2\nسلام");
        // Cleared so the await below waits for a new box rather than an earlier one.
        Msgbox.lastMessage = null;
        View send = send(h.top().getWindow().getDecorView());
        assertTrue(send.performClick());
        assertTrue(Msgbox.progressDialog.isShowing());
        h.await(() -> Msgbox.lastMessage != null, "answer box");
        assertEquals(RECEIVED, Msgbox.lastMessage.toString());
        assertFalse(Msgbox.progressDialog.isShowing());
        assertEquals(Map.of("fullname", "Sara K", "mobile", "+98 912 000", "subject", "a=b & c",
                "text", "price=10&qty=2\nسلام"), Host.server.messages().get(0));
        Map<String, String> r = Host.server.requests().stream()
                .filter(q -> q.get(":path").contains("/api/message/")).findFirst().get();
        assertEquals("POST", r.get(":method"));
        // The request must carry the app's key header and an apptoken of at least 16 characters.
        assertEquals(mycode._key, r.get("key"));
        assertTrue(r.get("apptoken").length() >= 16);

        // the server does not know the path: down's retry box, nothing stored; declined, the form is usable again
        Msgbox.lastTitle = null;
        Msgbox.nextAnswer = DialogResponse.NEGATIVE;
        String link = mycode._link;
        // Extending the base link sends the post to a path the server does not know. The original
        // is restored in finally even if the wait fails.
        mycode._link = link + "unknown/";
        try {
            assertTrue(send.performClick());
            h.await(() -> Msgbox.lastTitle != null, "retry box");
        } finally {
            mycode._link = link;
            Msgbox.nextAnswer = DialogResponse.POSITIVE;
        }
        assertEquals("یکی پاش رفت رو سیم :))", Msgbox.lastTitle.toString());
        // The bad path was posted once, and no message was stored.
        assertEquals(1, count("/unknown/api/message/"));
        assertEquals(1, Host.server.messages().size());
        assertFalse(Msgbox.progressDialog.isShowing());
        h.settle(200);
        // Declining the retry box keeps the support screen on top, and the next send succeeds.
        assertSame(c, h.top());
        Msgbox.lastMessage = null;
        click(h, send);
        h.await(() -> Msgbox.lastMessage != null, "answer box");
        assertEquals(2, Host.server.messages().size());
    }

    @Test
    public void starterForwardsReceiverIntentAndTheStartDownloadsEachListOnce() throws Exception {
        // a failed download (the lists missing on the server) leaves both flags false and caches nothing
        Path data = StoriTest.data("www"), www = Files.createDirectory(data.resolve("www"));
        // The copied data links only files and token5, so the list files under app/images are
        // missing and both downloads fail.
        for (String d : new String[]{"files", "token5"})
            Files.createSymbolicLink(www.resolve(d), Path.of(WWW, d).toAbsolutePath());
        started(data);
        // Each list is still asked for exactly once during the failed start.
        assertEquals(1, count("/app/images/emoji_tab.txt"));
        assertEquals(1, count("/app/images/sticker_tab.txt"));
        assertFalse(flag("emoji_download") || flag("sticker_download"));
        assertFalse(internal("emoji").exists() || internal("sticker").exists());

        Host h = started(null);
        assertEquals(1, count("/app/images/emoji_tab.txt"));
        assertEquals(1, count("/app/images/sticker_tab.txt"));
        for (String name : new String[]{"emoji", "sticker"}) {
            assertTrue(flag(name + "_download"));
            // The cached list is compared with the served one as parsed JSON, so differences in
            // whitespace do not matter.
            assertEquals(new JSONObject(read(WWW + "/app/images/" + name + "_tab.txt")).toString(),
                    new JSONObject(read(internal(name).getPath())).toString());
        }
        // Reads the private _service field by reflection. automaticForegroundStopped turning true
        // shows the start event has ended.
        Field f = starter.class.getDeclaredField("_service");
        f.setAccessible(true);
        ServiceHelper helper = (ServiceHelper) f.get(starter.mostCurrent);
        assertTrue(helper.automaticForegroundStopped);

        // the receiver packs what it gets into a start of the service, whose start event runs again
        helper.automaticForegroundStopped = false;
        Intent got = new Intent("com.altavio.vbm.PING").putExtra("n", 7);
        new starter.starter_BR().onReceive(h.app, got);
        Intent start = shadowOf(h.app).peekNextStartedService();
        assertEquals(starter.class.getName(), start.getComponent().getClassName());
        // The service start wraps the received intent under "b4a_internal_intent", and its extras
        // are kept.
        assertEquals(7, ((Intent) start.getParcelableExtra("b4a_internal_intent")).getIntExtra("n", 0));
        h.step();
        assertTrue(helper.automaticForegroundStopped);
        // The starter was created only once, so the forwarded start reused the running service.
        assertEquals(1, h.created.stream().filter(k -> k == starter.class).count());

        // a later start makes no request
        started(null);
        // With both flags set, a later start asks for neither list.
        assertEquals(0, count("_tab.txt"));
    }

    /** A picture job as a caller makes it: named "bg", target starter, the picture's URL as tag. */
    static File bg(Host h, String url) throws Exception {
        httpjob j = new httpjob();
        j._initialize(stori.processBA, "bg", starter.getObject());
        j._tag = url;
        // The job saves the picture in internal storage under its URL-encoded URL. The size is
        // compared with the served file, found by the part of the URL from "/files/" on, so the
        // URL must contain that part.
        j._download(url);
        File f = internal(URLEncoder.encode(url, "UTF-8"));
        h.await(f::exists, "picture saved");
        h.step();
        Bitmap saved = BitmapFactory.decodeFile(f.getPath());
        Bitmap served = BitmapFactory.decodeFile(WWW + url.substring(url.indexOf("/files/")));
        assertEquals(served.getWidth() + "x" + served.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        return f;
    }

    static Drawable background() {
        return actpictureshow.mostCurrent._pnlimage.getObject().getBackground();
    }

    @Test
    public void bgPictureIsSavedUnderEncodedUrlAndShownOnlyWhilePictureScreenRuns() throws Exception {
        Host h = Host.start();
        File first = bg(h, "https://storyfiles.example/files/images/place.jpg");
        // URLEncoder writes ':' as %3A and '/' as %2F, so the whole URL fits in one file name.
        assertTrue(first.getName().startsWith("https%3A%2F%2Fstoryfiles.example%2F"));

        // the picture screen was not running: it gets nothing when it opens later
        click(h, stori.mostCurrent._clickeditor.getObject());
        h.await(() -> h.top() instanceof actpictureshow && actpictureshow.mostCurrent._pnlimage.IsInitialized(), "editor");
        h.settle(200);
        // A picture saved while the screen was closed is not delivered when the screen opens
        // later.
        assertFalse(background() instanceof BitmapDrawable);

        File second = bg(h, "https://storyfiles.example/files/images/banner.png");
        // With the screen running, the next picture job becomes its background. PictureTest.fitted
        // then checks how it is fitted to the panel.
        h.await(() -> background() instanceof BitmapDrawable, "picture shown");
        Bitmap shown = ((BitmapDrawable) background()).getBitmap();
        Bitmap saved = BitmapFactory.decodeFile(second.getPath());
        PictureTest.fitted(actpictureshow.mostCurrent._pnlimage.getObject(), shown, saved.getWidth(), saved.getHeight());
    }
}
