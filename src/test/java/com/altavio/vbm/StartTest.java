package com.altavio.vbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: main, starter, splash, then the home screen with the server's items. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Polling before stori exists returns false rather than throwing, because each field is
     * checked before use. Both lists need at least one item.
     */
    static boolean rowsFilled() {
        stori s = stori.mostCurrent;
        return s != null && s._listazmoonquiz != null && s._listazmoonquiz.IsInitialized()
                && s._listazmoonquiz.getSize() > 0 && s._listpost != null && s._listpost.IsInitialized()
                && s._listpost.getSize() > 0;
    }

    /** Titles the server gives for a kind, in its order (asked directly, not through the app). */
    static List<String> serverTitles(String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server.baseUrl() + "/api/story?category=&type=" + type)
                .openConnection();
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray a = new JSONObject(body).getJSONArray("result");
        List<String> out = new ArrayList<>();
        // Stops at eleven because a home row keeps at most eleven of the server's items, so this
        // lines up with titles().
        for (int i = 0; i < a.length() && i < 11; i++)
            out.add(a.getJSONObject(i).getString("title"));
        return out;
    }

    static List<String> titles(anywheresoftware.b4a.objects.collections.List l) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getSize(); i++)
            out.add(String.valueOf(l.Get(i)).split("<!>")[1]);
        return out;
    }

    /** Card panels bound by a row (their tag is "pid<!>views<!>..."), anywhere under v. */
    static int boundCards(View v) {
        // Counts this view when its tag holds the separator, then adds the counts of every
        // descendant.
        int n = v.getTag() instanceof String && ((String) v.getTag()).contains("<!>") ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
                n += boundCards(((ViewGroup) v).getChildAt(k));
        return n;
    }

    static boolean hasImage(View v) {
        if (v instanceof ImageView)
            return true;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
                if (hasImage(((ViewGroup) v).getChildAt(k)))
                    return true;
        return false;
    }

    @Test
    public void startOpensSplashThenHomeWithServerItems() throws Exception {
        Host h = Host.create();
        // Checked before launch, so the non-null value after step() shows that main is what
        // created the starter.
        assertNull(starter.processBA);
        main m = (main) h.launchOnly(main.class);

        // main asked for the starter and waits for it: no first layout while the starter is not created
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull("main laid out before starter existed", m.activityBA);
        assertNull(starter.processBA);

        // One step runs the queued starter creation, and it must be the first thing created.
        h.step();
        assertEquals(starter.class, h.created.get(0));
        assertNotNull(starter.processBA);
        h.await(() -> m.activityBA != null, "main's first layout");

        // process globals ran (once): every module's statics are set
        assertEquals("https://api.example/", mycode._link);
        assertNotNull(library._settingmanager);
        assertNotNull(httputils2service._taskidtojob);
        assertEquals("https://host.example/app/images/", variables._hosturl);
        // Sets a global and reruns the initializer. The unchanged value shows that the initializer
        // does its work only once per process.
        storymaker._jsonview = "[kept]";
        main.initializeProcessGlobals();
        assertEquals("[kept]", storymaker._jsonview);

        // the splash layout is in main, and main closes itself after opening stori
        assertTrue("splash not loaded", m.layout.getChildCount() >= 3 && hasImage(m.layout));
        h.await(() -> h.top() instanceof stori, "stori opened");
        assertTrue(m.isFinishing());

        // the home rows hold the server's items with the server's titles, and their cards are bound
        h.await(StartTest::rowsFilled, "story and post rows filled");
        assertEquals(serverTitles("story"), titles(stori.mostCurrent._listazmoonquiz));
        assertEquals(serverTitles("post"), titles(stori.mostCurrent._listpost));
        View root = h.top().getWindow().getDecorView();
        // until returns false instead of failing, so this message names the problem. Two is the
        // least: one card per row.
        assertTrue("cards not bound", h.until(() -> boundCards(root) >= 2));
    }
}
