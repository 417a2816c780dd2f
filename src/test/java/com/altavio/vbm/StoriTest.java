/*
 * Exercises the home screen stori from a full app start: language choice and its trans file, the
 * story and post rows with previews and locks, the banner token and request headers, tiles and
 * links, the rating panel, the news dialog, label text fitting, and the retry box. Most cases call
 * home(), which launches and waits until both rows hold items; variants build a temp data
 * directory of symbolic links to the server's data files, replace one, and pass it through the
 * vbm.server.data property for that start only. Helpers walk the top window's view tree in
 * preorder, tap views and step the looper, and read files from the app's internal storage.
 */
package com.altavio.vbm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The jobs of the home screen (stori), each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StoriTest {
    /**
     * Returns only once both home rows have items, so callers can read stori.mostCurrent's lists
     * and cards right away.
     */
    static Host home() throws Exception {
        Host h = Host.start();
        h.await(StartTest::rowsFilled, "story and post rows filled");
        return h;
    }

    /** A server data dir with the stand-in's files, less those named (the caller writes or links them). */
    static Path data(String... without) throws Exception {
        // Each of the four entries not named is linked to the absolute source path; for example
        // data("news.json") links three entries and leaves news.json for the caller to write.
        Path data = Files.createTempDirectory("vbm-data"), src = Path.of("stubs/server/data").toAbsolutePath();
        for (String f : List.of("categories.json", "news.json", "stories.json", "www"))
            if (!List.of(without).contains(f))
                Files.createSymbolicLink(data.resolve(f), src.resolve(f));
        return data;
    }

    static Host home(Path data) throws Exception {
        // The property is cleared in finally, even when startup fails, so later starts in the same
        // JVM do not pick up this directory.
        System.setProperty("vbm.server.data", data.toString());
        try {
            return home();
        } finally {
            System.clearProperty("vbm.server.data");
        }
    }

    static String get(String path) throws Exception {
        // Asks the server directly, not through the app, to get the expected values.
        try (var in = new URL(Host.server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static File internal(String name) {
        // The app's internal files directory, where it keeps files such as trans, nazadehi,
        // nazagoogle and tokenkhabar.txt.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(String name) throws Exception {
        return Files.readString(internal(name).toPath());
    }

    static List<View> all(View v, List<View> out) {
        // Preorder: a parent comes before its children, and siblings keep their child order.
        out.add(v);
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++)
            all(((ViewGroup) v).getChildAt(k), out);
        return out;
    }

    static List<View> all(Host h) {
        return all(h.top().getWindow().getDecorView(), new ArrayList<>());
    }

    static View text(Host h, String s) {
        // Needs an exact text match; orElseThrow fails the test when no such TextView is on
        // screen.
        return all(h).stream().filter(v -> v instanceof TextView && s.equals(((TextView) v).getText().toString())).findFirst().orElseThrow();
    }

    static void click(Host h, View v) {
        // performClick returns false when no click listener is set, so tapping a view without one
        // fails here instead of silently doing nothing; step then runs the queued work.
        assertTrue(v.performClick());
        h.step();
    }

    static void back(Host h) {
        // Only an ACTION_DOWN event is sent; the screen is expected to react to it alone.
        h.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        h.step();
    }

    static void close(Host h) {
        // Finishes whatever is on top and waits until the home screen is the top activity again.
        h.top().finish();
        h.await(() -> h.top() instanceof stori, "back on stori");
    }

    static Intent lastExternal(Host h) {
        // Throws when no external intent was recorded.
        return h.external.get(h.external.size() - 1);
    }

    static boolean requested(String path) {
        // Exact path comparison, without the slash collapsing of Stori2Test.asked.
        return Host.server.requests().stream().anyMatch(r -> path.equals(r.get(":path")));
    }

    /** Opens the language spinner (header + three languages) and chooses a row. */
    static void choose(Host h, int position) {
        click(h, stori.mostCurrent._spinner.getObject());
        ListView list = (ListView) shadowOf(h.app).getLatestPopupWindow().getContentView();
        // Four entries: the header row plus three languages; position 0 is the header.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, position, position);
        h.step();
    }

    /** Bound cards of both rows: panels tagged "pid<!>views<!>category<!>is_lock<!>have_order". */
    static List<ViewGroup> cards(Host h) {
        return all(h).stream().filter(v -> v.getTag() instanceof String && ((String) v.getTag()).contains("<!>"))
                .map(v -> (ViewGroup) v).collect(Collectors.toList());
    }

    static String pid(View card) {
        // The pid is the first "<!>"-separated field of the tag.
        return ((String) card.getTag()).split("<!>")[0];
    }

    static View lock(ViewGroup card) { // the card's lock icon label
        // The lock label is the second-to-last child of the card.
        return card.getChildAt(card.getChildCount() - 2);
    }

    /** Taps stars (numbers 1-5) and checks which show the selected picture, e.g. "11000". */
    static void tap(Host h, stori s, int star, String shown) {
        // Star 0 taps nothing and only checks the current state; star n taps image n-1.
        if (star > 0)
            click(h, s._rc._imgview[star - 1].getObject());
        StringBuilder b = new StringBuilder();
        for (var iv : s._rc._imgview)
            b.append(((BitmapDrawable) iv.getObject().getBackground()).getBitmap() == s._rc._selected.getObject() ? 1 : 0);
        assertEquals(shown, b.toString());
    }

    @Test
    public void languageChoiceSetsTextsWritesTransAndNextStartReadsIt() throws Exception {
        Host h = home();
        // Picking the header writes no trans file, which the next line checks.
        choose(h, 0); // the header: harmless, the list stays
        assertFalse(internal("trans").exists());
        // Row 3 is the third language; every listed label must then hold only Latin letters, dots
        // and spaces, and trans holds "3".
        choose(h, 3);
        stori s = stori.mostCurrent;
        for (var l : List.of(s._onvanstori1, s._label1rating, s._sabtnahayii, s._lbltitlestory, s._lbltitlepost, s._titleabout, s._titleeditor))
            assertTrue(l.getText(), l.getText().matches("[A-Za-z. ]+"));
        assertEquals("3", read("trans"));

        // A second start in the same test reads the trans file just written, so its texts come up
        // in the chosen language.
        List<String> shown = Host.texts(home().top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Selecting Language", "Story Maker", "Post Maker", "Support",
                "editor", "Random from Story Maker:", "Random from post Maker:", "welcome. Start designing")));
    }

    @Test
    public void transFileFromAnOlderRunIsReadAndReplaced() throws Exception {
        Host h = Host.create();
        // Written before launch so startup reads an existing choice of "2".
        Files.writeString(internal("trans").toPath(), "2");
        h.launch(main.class);
        h.await(StartTest::rowsFilled, "rows filled");
        assertEquals("صانع القصة", stori.mostCurrent._lbltitlestory.getText());
        choose(h, 1);
        assertEquals("استوری ساز", stori.mostCurrent._lbltitlestory.getText());
        // Choosing row 1 overwrites the older value with "1".
        assertEquals("1", read("trans"));
    }

    @Test
    public void sectionsShowServerItemsWithPreviewsAndLocksAndCardsOpenStorymaker() throws Exception {
        Host h = home();
        Map<String, JSONObject> items = new HashMap<>();
        for (String kind : List.of("story", "post")) {
            JSONArray a = new JSONObject(get("/api/story?category=&type=" + kind)).getJSONArray("result");
            for (int i = 0; i < a.length(); i++)
                items.put(a.getJSONObject(i).getString("pid"), a.getJSONObject(i).put("kind", kind));
        }
        h.await(() -> cards(h).size() == items.size(), "every card bound");
        for (ViewGroup card : cards(h)) {
            h.await(() -> ((ImageView) card.getChildAt(0)).getDrawable() != null, "preview of " + pid(card));
            assertTrue(requested("/files/story/" + pid(card) + "_preview.png"));
            // A lock shows exactly when the item's is_lock is "1"; the pid is the assertion
            // message.
            assertEquals(pid(card), items.get(pid(card)).getString("is_lock").equals("1"), lock(card).getVisibility() == View.VISIBLE);
            TextView l = (TextView) lock(card);
            // A visible lock label must be drawable by its Paint, checked with hasGlyph on its
            // text.
            assertTrue("lock drawn from the icon font", l.getVisibility() != View.VISIBLE || l.getPaint().hasGlyph(l.getText().toString()));
        }
        for (View v : all(h)) // right-to-left rows: the first item on the right
            if (v instanceof RecyclerView)
                assertTrue(((RecyclerView) v).getLayoutManager().findViewByPosition(0).getLeft() > v.getWidth() / 2);
        // until gives true once no callbacks for the loading timer are queued, within 3000 ms.
        assertTrue("loading timer runs on", h.until(() -> !BA.handler.hasCallbacks(stori.mostCurrent._timeload), 3000));

        for (String kind : List.of("story", "post")) {
            h.await(() -> cards(h).stream().anyMatch(c -> kind.equals(items.get(pid(c)).optString("kind"))), kind + " card");
            ViewGroup card = cards(h).stream().filter(c -> kind.equals(items.get(pid(c)).optString("kind"))).findFirst().get();
            View v = card;
            // The click listener may sit on an ancestor of the tagged card, so the walk climbs
            // until it finds one.
            while (!v.hasOnClickListeners())
                v = (View) v.getParent();
            click(h, v);
            h.await(() -> h.top() instanceof storymaker, "storymaker opened");
            JSONObject it = items.get(pid(card));
            // Compares pid, views, ghofl as false, ghofl2 as the parsed is_lock and the kind
            // against what storymaker received.
            assertEquals(List.of(it.getString("pid"), it.getString("views"), false, Integer.parseInt(it.getString("is_lock")), kind),
                    List.of(storymaker._imgstr, storymaker._jsonview, storymaker._ghofl, storymaker._ghofl2, storymaker._postandstory));
            close(h);
        }

        // with have_order true no lock shows; a row keeps at most eleven of the server's items
        Path data = data("stories.json");
        // Twelve copies of the second item are appended with pids "90" to "911", so the file holds
        // more than eleven items.
        JSONObject st = new JSONObject(Files.readString(Path.of("stubs/server/data/stories.json"))).put("have_order", true);
        for (int i = 0; i < 12; i++)
            st.getJSONArray("items").put(new JSONObject(st.getJSONArray("items").get(1).toString()).put("pid", "9" + i));
        Files.writeString(data.resolve("stories.json"), st.toString());
        Host h2 = home(data);
        // The row keeps 11 items even though the server returned more.
        assertEquals(11, stori.mostCurrent._listazmoonquiz.getSize());
        h2.await(() -> cards(h2).size() > 3, "cards bound");
        cards(h2).forEach(c -> assertEquals(View.GONE, lock(c).getVisibility()));
        // scrolled to its end, the story row's recycled cards show their own preview, or none (9x have none)
        RecyclerView row = (RecyclerView) all(h2).stream().filter(v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter().getItemCount() == 11).findFirst().orElseThrow();
        // Scrolling to positions 2, 4, 6, 8 and 10 with a step each time makes the RecyclerView
        // recycle cards for new positions.
        for (int k = 2; k <= 10; k += 2) {
            row.scrollToPosition(k);
            h2.step();
        }
        h2.settle(500);
        for (ViewGroup card : cards(h2)) {
            File f = new File("stubs/server/data/www/files/story/" + pid(card) + "_preview.png");
            ImageView iv = (ImageView) card.getChildAt(0);
            // A card whose pid has no preview file on disk must show no drawable, so a recycled
            // card keeps no picture from its earlier item.
            if (!f.exists())
                assertNull(pid(card), iv.getDrawable());
            else
                h2.await(() -> iv.getDrawable() != null && BitmapFactory.decodeFile(f.getPath())
                        .sameAs(((BitmapDrawable) iv.getDrawable()).getBitmap()), "own preview of " + pid(card));
        }
    }

    @Test
    public void bannerGetsTokenPictureAndLinkWhenTokenComesAfterPostsApiRequestsCarryKeyAndToken() throws Exception {
        // the token answer held back: no token file until the post row (and its blank banner) is up
        Path data = data("www"), www = Files.createDirectory(data.resolve("www")), src = Path.of("stubs/server/data/www").toAbsolutePath();
        for (String d : List.of("app", "files"))
            Files.createSymbolicLink(www.resolve(d), src.resolve(d));
        Host h = home(data);
        ImageView banner = stori.mostCurrent._banner.getObject();
        h.settle(300);
        // Checked after settling, so the banner stays blank while the token is missing.
        assertNull(banner.getDrawable());
        // Once token5 is linked, a new down object tied to stori's process runs the token download
        // directly.
        Files.createSymbolicLink(www.resolve("token5"), src.resolve("token5"));
        down tok = new down();
        tok._initialize(stori.processBA);
        tok._downloadtoken();
        // The first record holds the expected link and the picture URL.
        JSONObject rec = new JSONObject(get("/token5/tokenstory.json")).getJSONArray("RECORDS").getJSONObject(0);
        String link = rec.getString("linkdakhlasl");
        h.await(() -> banner.getDrawable() != null, "banner picture");
        // The banner keeps its link as its tag, which the tap below opens.
        assertEquals(link, banner.getTag());
        assertTrue(requested(new URL(rec.getString("piclinkdakhlasl")).getPath()));
        click(h, banner);
        // The tap must send an ACTION_VIEW intent whose data is that link.
        assertEquals(List.of(Intent.ACTION_VIEW, link), List.of(lastExternal(h).getAction(), lastExternal(h).getDataString()));

        // apptoken: the time in seconds, AES-128 with the first 16 characters of the certificate's SHA-1 as key and IV
        String sha1 = "";
        for (byte b : MessageDigest.getInstance("SHA-1").digest(new android.content.pm.Signature(Host.CERT_HEX).toByteArray()))
            sha1 += String.format("%02X", b);
        // The first 16 characters as UTF-8 give the 16-byte key for AES-128, and the same bytes
        // serve as the IV.
        byte[] k = sha1.substring(0, 16).getBytes("UTF-8");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        var api = Host.server.requests().stream().filter(r -> r.get(":path").startsWith("/api/")).collect(Collectors.toList());
        // Only the story and post list requests reach /api/; every one must carry both headers.
        assertEquals(2, api.size()); // story and post list
        for (var r : api) {
            assertEquals("vbm-app-key", r.get("key"));
            // The MIME decoder tolerates line breaks inside the Base64 header value.
            long t = Long.parseLong(new String(c.doFinal(Base64.getMimeDecoder().decode(r.get("apptoken"))), "UTF-8"));
            // The decrypted time must lie within 120 seconds of the test clock.
            assertTrue(Math.abs(t - System.currentTimeMillis() / 1000) < 120);
        }
    }

    @Test
    public void tilesAndHeadingsOpenTheirScreens() throws Exception {
        Host h = home();
        stori s = stori.mostCurrent;
        // Tiles and headings alternate by kind: even indexes open the story list, odd ones the
        // post list.
        View[] lists = {s._clickstori.getObject(), s._clickpost.getObject(), text(h, "تصادفی از استوری ساز:"), text(h, "تصادفی از پست ساز:")};
        for (int i = 0; i < lists.length; i++) {
            click(h, lists[i]);
            h.await(() -> h.top() instanceof stori2, "stori2 opened");
            assertEquals(i % 2 == 0 ? "story" : "post", stori2._value);
            close(h);
        }
        // Each of these tiles opens its own screen, which is then closed to return home.
        for (var tile : Map.of(s._clickabout, callto.class, s._clickeditor, actpictureshow.class).entrySet()) {
            click(h, tile.getKey().getObject());
            h.await(() -> tile.getValue().isInstance(h.top()), tile.getValue() + " opened");
            close(h);
        }
        click(h, s._iconvizeh.getObject());
        // The icon sends an external intent with the account link.
        assertEquals("https://www.instagram.com/example.account/", lastExternal(h).getDataString());
        click(h, text(h, "ثبت نظر"));
        // The rating link writes the nazadehi file, hides the support panel and opens the store
        // page.
        assertTrue(internal("nazadehi").exists());
        assertFalse(s._pnlhemayat.getVisible());
        assertEquals("https://play.google.com/store/apps/details?id=com.altavio.vbm", lastExternal(h).getDataString());
    }

    @Test
    public void backShowsRatingStarsFollowTapsAndHighRatingOpensStore() throws Exception {
        Host h = home();
        stori s = stori.mostCurrent;
        // On the home screen back shows the rating panel instead of leaving.
        back(h);
        assertTrue(s._ratingpnl.getVisible());
        assertFalse(h.top().isFinishing());
        // With no tap the first star already shows as selected.
        tap(h, s, 0, "10000");
        tap(h, s, 4, "11110");
        tap(h, s, 2, "11000");
        tap(h, s, 1, "10000");
        tap(h, s, 5, "11111");
        tap(h, s, 3, "11100");
        tap(h, s, 4, "11110");
        // A four-star rating sends a chooser wrapping the store intent, records nazagoogle and
        // hides the panel.
        click(h, s._sabtnahayii.getObject());
        Intent store = lastExternal(h).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, lastExternal(h).getAction());
        assertEquals(List.of("com.android.vending", "https://play.google.com/store/apps/details?id=com.altavio.vbm"),
                List.of(store.getPackage(), store.getDataString()));
        assertTrue(internal("nazagoogle").exists());
        assertFalse(s._ratingpnl.getVisible());
    }

    @Test
    public void lowRatingThanksThenBackLeaves() throws Exception {
        Host h = home();
        stori s = stori.mostCurrent;
        back(h);
        // Submitting without a tap keeps the one-star rating, which only shows a thank-you toast
        // instead of opening the store.
        click(h, s._sabtnahayii.getObject());
        assertEquals("ممنونیم :))", ShadowToast.getTextOfLatestToast());
        assertTrue(internal("nazagoogle").exists());
        assertFalse(s._ratingpnl.getVisible());
        // With the panel hidden, a second back finishes the screen.
        back(h);
        assertTrue(s.isFinishing());
    }

    @Test
    public void newsFromTheServerShowsLastItemWithLinksButtonClosesForcedItemOpensOncePerPid() throws Exception {
        Host h = home();
        stori s = stori.mostCurrent;
        JSONObject news = new JSONObject(get("/wp-jsonapi.php?function=category_posts"));
        // The expected news is the last entry of the server's result array.
        JSONObject last = news.getJSONArray("result").getJSONObject(news.getJSONArray("result").length() - 1);
        h.await(() -> s._dialogsharj.getVisible(), "forced news opened");
        TextView body = s._lblmatnkhabar.getObject();
        assertEquals(List.of(last.get("title"), last.get("dest"), "بروزرسانی"),
                List.of(s._lbltitlkhabar.getText(), body.getText().toString(), s._btnclosekhabar.getText()));
        assertEquals("https://storyfiles.example/app", ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class)[0].getURL());
        // The shown news pid is stored so the next start can tell whether it is new.
        assertEquals(last.get("pid"), read("tokenkhabar.txt"));
        click(h, s._btnclosekhabar.getObject());
        assertFalse(s._dialogsharj.getVisible());

        Host h2 = home();
        h2.settle(300);
        // On a second start the same pid still fills the title but does not open the dialog.
        assertEquals("same pid", last.get("title"), stori.mostCurrent._lbltitlkhabar.getText());
        assertFalse("same pid opened again", stori.mostCurrent._dialogsharj.getVisible());
        Path data = data("news.json");
        // A news list with the single item renamed to pid "99" makes it new, so the dialog opens
        // and the stored pid becomes "99".
        Files.writeString(data.resolve("news.json"), news.put("result", new JSONArray().put(last.put("pid", "99"))).toString());
        Host h3 = home(data);
        h3.await(() -> stori.mostCurrent._dialogsharj.getVisible(), "new pid opened");
        assertEquals("99", read("tokenkhabar.txt"));
    }

    @Test
    public void setTextSizeFitsLabelAndSekehIconOpensDialogAnimated() throws Exception {
        Host h = home();
        stori s = h.top(stori.class);
        TextView tv = s._lblmatnkhabar.getObject();
        for (String t : List.of("خبر!", "Hi", "نسخه جدید برنامه آماده است، لطفا همین حالا به روز کنید", "a b c d e f g h i j k l m n o p"))
            for (int height : new int[]{tv.getHeight(), 40, 3}) {
                s._lblmatnkhabar.setHeight(height);
                // The step lets the new height take effect before the size is fitted.
                h.step();
                stori._settextsize(s._lblmatnkhabar, t);
                int fit = new StringUtils().MeasureMultilineTextHeight(tv, t);
                assertTrue(t + ": " + fit + " > " + height, fit <= height || s._lblmatnkhabar.getTextSize() <= 1);
            }
        s._lblmatnkhabar.setHeight(Common.DipToCurrent(150));
        String t = "قالب های جدید اضافه شد. ".repeat(6);
        stori._settextsize(s._lblmatnkhabar, t);
        assertTrue(new StringUtils().MeasureMultilineTextHeight(tv, t) <= s._lblmatnkhabar.getHeight());
        // Two more units must overflow 150 dp, showing _settextsize picked close to the largest
        // size that fits.
        s._lblmatnkhabar.setTextSize(s._lblmatnkhabar.getTextSize() + 2);
        assertTrue("not the largest size that fits", new StringUtils().MeasureMultilineTextHeight(tv, t) > s._lblmatnkhabar.getHeight());
        // Tapping the icon shows the news dialog with an animation attached.
        assertTrue(s._sekehicon.getObject().performClick());
        assertTrue(s._dialogsharj.getVisible());
        assertNotNull("not animated", s._dialogsharj.getObject().getAnimation());
    }

    @Test
    public void emptyServerAnswerShowsRetryBoxAndRetryReloads() throws Exception {
        Host h = Host.create();
        String live = System.getProperty("vbm.server");
        // Bound to loopback with a backlog of 50; the thread below accepts and drops each
        // connection.
        try (ServerSocket empty = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> { // closes each connection without an answer; after an API request the network is back
                try {
                    while (true) {
                        try (java.net.Socket c = empty.accept()) {
                            // Only the first request line is read; one containing " /api/"
                            // switches the property back to the live server.
                            if (new java.io.BufferedReader(new java.io.InputStreamReader(c.getInputStream())).readLine().contains(" /api/"))
                                System.setProperty("vbm.server", live);
                        }
                    }
                } catch (Exception e) {
                    // closed
                }
            }).start();
            // The app starts against this port, gets empty answers and shows the retry box.
            System.setProperty("vbm.server", "http://127.0.0.1:" + empty.getLocalPort());
            h.launch(main.class);
            // the box is answered with retry (Msgbox.nextAnswer is POSITIVE): main starts again and the rows load
            h.await(StartTest::rowsFilled, "rows filled after retry");
        } finally {
            // Restored in finally so later tests reach the live server even if the wait fails.
            System.setProperty("vbm.server", live);
        }
        assertEquals("یکی پاش رفت رو سیم :))", Msgbox.lastTitle.toString());
        assertEquals("سعی مجدد", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // main opened at least twice: once at launch and again after the retry.
        assertTrue(h.opened.stream().filter(main.class::equals).count() >= 2);
    }
}
