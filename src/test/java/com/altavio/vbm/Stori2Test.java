/*
 * Drives the list screen stori2 under Robolectric, starting each case from a loaded home screen
 * and reaching stori2 by tapping a home tile or heading. The helpers find bound cards by their
 * "<!>"-joined String tag, wait for an exact card count, open the category spinner's popup list,
 * and check the server's request log, so each test can assert both what is shown and which paths
 * were asked for. Cases cover the spinner and card contents, switching category, opening an item
 * in storymaker, and the retry box after a failed request.
 */
package com.altavio.vbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.Msgbox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The list screen (stori2), opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class Stori2Test {
    /** Bound cards of the list on screen (the panel inside each RecyclerView item), in order. */
    static List<ViewGroup> cards(Host h) {
        // Walks the top window in preorder through StoriTest.all, so cards come out in view-tree
        // order; only views with a String tag containing "<!>" count.
        List<ViewGroup> out = new ArrayList<>();
        for (View v : StoriTest.all(h))
            if (v.getTag() instanceof String && ((String) v.getTag()).contains("<!>"))
                out.add((ViewGroup) v);
        return out;
    }

    /** Taps v on the home screen and waits for stori2 with n bound cards. */
    static List<ViewGroup> open(Host h, View v, int n) {
        // The click steps the looper once; the screen change and binding finish inside the polling
        // in await.
        StoriTest.click(h, v);
        return await(h, n);
    }

    static List<ViewGroup> await(Host h, int n) {
        // Waits for an exact count, so a list that is still binding, or one showing extra cards,
        // keeps the wait going until it fails with the given label.
        h.await(() -> h.top() instanceof stori2 && cards(h).size() == n, n + " cards on stori2");
        return cards(h);
    }

    static boolean asked(String pathAndQuery) {
        // Repeated slashes are collapsed before comparing, so a logged
        // "//api/story?category=&type=story" matches "/api/story?category=&type=story"; the query
        // must match exactly.
        return Host.server.requests().stream().anyMatch(r -> r.get(":path").replaceAll("/+", "/").equals(pathAndQuery));
    }

    /** Taps the spinner; returns its dropped-down list. */
    static ListView spinner(Host h) {
        StoriTest.click(h, stori2.mostCurrent._spinner.getObject());
        // The dropdown is read as the most recent popup window the app showed, so this must run
        // right after the spinner tap.
        return (ListView) shadowOf(h.app).getLatestPopupWindow().getContentView();
    }

    static String label(ViewGroup card, int i) {
        // Child i of a card must be a TextView; a label that is not VISIBLE reads as "", so a
        // hidden lock label compares equal to an empty one.
        TextView t = (TextView) card.getChildAt(i);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void openingShowsTheKindsCategoriesInTheSpinnerAndItsItemsAsCards() throws Exception {
        Host h = StoriTest.home();
        List<ViewGroup> cards = open(h, stori.mostCurrent._clickstori.getObject(), 3);
        // An empty category parameter asks for every category of the kind.
        assertTrue(asked("/api/story_category?type=story") && asked("/api/story?category=&type=story"));
        List<String> shown = new ArrayList<>();
        for (ViewGroup c : cards)
            shown.add(label(c, 1) + "|" + label(c, 2));
        // titles in the server's order; the lock icon only on the locked item (102)
        assertEquals(List.of("تولدت مبارک|", "سفر|\uf023", "Good morning|"), shown);
        // Previews load after the cards bind, so the test waits until every card's first child,
        // its ImageView, has a drawable.
        h.await(() -> cards(h).stream().allMatch(c -> ((ImageView) c.getChildAt(0)).getDrawable() != null), "previews");
        assertTrue(asked("/files/story/102_preview.png"));
        assertEquals("همه دسته ها", stori2.mostCurrent._spinner.getObject().getText().toString());
        ListView list = spinner(h);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            items.add(list.getAdapter().getItem(i));
        // The first entry is the all-categories label, followed by the server's categories in
        // order.
        assertEquals(List.of("همه دسته ها", "مناسبت ها", "سفر"), items);
    }

    @Test
    public void choosingACategoryShowsItsItemsInPlaceOfTheLastOnes() throws Exception {
        Host h = StoriTest.home();
        open(h, stori.mostCurrent._clickstori.getObject(), 3);
        ListView list = spinner(h);
        // Position 2 picks the third spinner entry; the request below must then carry category=2.
        list.performItemClick(null, 2, 2);
        List<ViewGroup> cards = await(h, 1);
        assertTrue(asked("/api/story?category=2&type=story"));
        assertEquals("سفر", label(cards.get(0), 1));
        assertEquals("سفر", stori2.mostCurrent._spinner.getObject().getText().toString());
        // Exactly one RecyclerView: the chosen category's cards replace the old list instead of
        // being added beside it.
        assertEquals(1, StoriTest.all(h).stream().filter(v -> v instanceof RecyclerView).count());
    }

    @Test
    public void tappingAnItemOpensItInTheEditorAsItsKind() throws Exception {
        Host h = StoriTest.home();
        // The post heading opens stori2 for kind post; the second card is the one checked.
        List<ViewGroup> cards = open(h, StoriTest.text(h, "تصادفی از پست ساز:"), 2);
        View item = cards.get(1);
        // The click listener sits on the RecyclerView item, so the walk climbs from the tagged
        // card to the direct child of the RecyclerView.
        while (!(item.getParent() instanceof RecyclerView))
            item = (View) item.getParent();
        StoriTest.click(h, item);
        h.await(() -> h.top() instanceof storymaker, "editor open");
        // The item's views JSON is fetched straight from the server to compare with what the
        // editor received.
        String views = new JSONObject(StoriTest.get("/api/story?category=4&type=post")).getJSONArray("result")
                .getJSONObject(0).getString("views");
        assertEquals("202", storymaker._imgstr);
        assertEquals(views, storymaker._jsonview);
        assertEquals(1, storymaker._ghofl2);
        assertFalse(storymaker._ghofl);
        assertEquals("post", storymaker._postandstory);
    }

    @Test
    public void aFailedRequestShowsTheRetryBoxWhoseRetryStartsTheAppAgain() throws Exception {
        Host h = StoriTest.home();
        // The live server URL is kept so the watcher thread can put it back.
        String server = System.getProperty("vbm.server");
        try (ServerSocket s = new ServerSocket(0)) {
            // Binding port 0 yields a free port, and closing the socket leaves nothing listening
            // there, so every app request is refused.
            System.setProperty("vbm.server", "http://127.0.0.1:" + s.getLocalPort()); // nothing listens there
        }
        // Cleared so the watcher waits for a box shown by this test, not one left from an earlier
        // case.
        Msgbox.lastTitle = null;
        // the connection comes back once a box has shown (until then every retry fails again)
        new Thread(() -> {
            try {
                // Polls every millisecond; an interrupt ends the thread without restoring the URL.
                while (Msgbox.lastTitle == null)
                    Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
            System.setProperty("vbm.server", server);
        }).start();
        // Opening the post list sends its first request to the dead port.
        StoriTest.click(h, stori.mostCurrent._clickpost.getObject());
        h.await(() -> h.opened.lastIndexOf(main.class) > h.opened.indexOf(stori2.class), "main opened again");
        assertEquals("یکی پاش رفت رو سیم :))", Msgbox.lastTitle.toString());
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("سعی مجدد", box.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // With the URL restored by the watcher, the restarted app reaches home and fills both
        // rows.
        h.await(() -> h.top() instanceof stori && StartTest.rowsFilled(), "home again, loaded");
    }
}
