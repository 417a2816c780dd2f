/*
 * Drives the story editor activity end to end under Robolectric. Each test calls open, which
 * starts the app through Host and taps a home card, then acts on the editor's views through
 * clicks, synthetic touches and faked activity results. The assertions check geometry, text
 * styling, stickers, files in external storage and the requests Host.server recorded. The fields h
 * and s are shared state that open sets, so every instance helper needs open to have run first.
 * Helpers that act on a view call h.step afterwards, so queued main-thread work runs before the
 * next assertion.
 */
package com.altavio.vbm;

import static android.app.Activity.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.*;
import com.xiaopo.flying.sticker.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;

/** The story and post editor (storymaker), opened by tapping a card on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StoryMakerTest {
    /**
     * PERM is the permission open can grant and the permission the editor is expected to request.
     * OK is the text of the confirm labels looked up through label. CROP is the action expected on
     * the crop intent.
     */
    static final String PERM = "android.permission.WRITE_EXTERNAL_STORAGE", OK = "تایید", CROP = "com.android.camera.action.CROP";
    Host h;
    storymaker s;

    /** Starts the app, taps the card of item pid on the home screen, waits until the editor shows its images. */
    void open(String pid, boolean... granted) throws Exception {
        // The grant happens before Host.start, so the editor already holds the permission when it
        // opens. Only the array length is checked, so passing false grants it too.
        if (granted.length > 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        h = Host.start();
        View home = h.top().getWindow().getDecorView();
        // The tag must begin with the id followed by "<!>", so open("101") does not match a card
        // tagged "1010<!>...".
        Predicate<View> card = v -> String.valueOf(v.getTag()).startsWith(pid + "<!>");
        h.await(() -> !find(home, View.class, card).isEmpty(), "card");
        View item = find(home, View.class, card).get(0);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        // Waits for both the activity switch and an initialised sticker view, because s and its
        // wrappers are read right after.
        h.await(() -> h.top() instanceof storymaker && storymaker.mostCurrent._sv.IsInitialized(), "editor");
        s = (storymaker) h.top();
        // The editor counts as ready once no shown ImageView is still without a drawable, meaning
        // every visible template image has loaded.
        h.await(() -> find(s.layout, ImageView.class, v -> v.isShown() && v.getDrawable() == null).isEmpty(), "images");
    }

    /**
     * Searches depth first in pre-order: the root, then children in index order. A caller's get(0)
     * is therefore the first match in tree order. The result is empty when nothing matches, so
     * callers that index it throw. A view that is not a ViewGroup ends the loop through the
     * condition.
     */
    static <T extends View> List<T> find(View v, Class<T> c, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        if (c.isInstance(v) && p.test(c.cast(v))) out.add(c.cast(v));
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++)
            out.addAll(find(((ViewGroup) v).getChildAt(k), c, p));
        return out;
    }

    /**
     * Needs an exact text match and throws IndexOutOfBoundsException when no TextView under root
     * has that text.
     */
    static TextView label(Object root, String text) {
        return find((View) root, TextView.class, v -> v.getText().toString().equals(text)).get(0);
    }

    /**
     * Returns the inner panel of a horizontal scroll strip, whose children are the font or colour
     * entries the tests click by index.
     */
    static ViewGroup strip(HorizontalScrollViewWrapper w) {
        return w.getPanel().getObject();
    }

    void click(Object v) {
        // performClick returns true only when a click listener ran, so a view that ignores clicks
        // fails the test here.
        assertTrue(((View) v).performClick());
        h.step();
    }

    void touch(View target, int action, float x, float y) {
        // Down and event times are 0 and the coordinates are relative to target. h.step lets the
        // handler's queued work finish before the next event.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        h.step();
    }

    /**
     * Typefaces are compared by the measured width of a mixed Latin and Persian sample, because a
     * typeface loaded again from assets is a new object. t is either an asset file name or a
     * Typeface. Two fonts with equal sample widths compare as equal.
     */
    static float font(Object t) {
        Paint p = new Paint();
        p.setTypeface(t instanceof String ? TypefaceWrapper.LoadFromAssets((String) t) : (Typeface) t);
        return p.measureText("Abc سلام");
    }

    static Bitmap bitmap(ImageView v) {
        // Returns null when the view has no drawable or its drawable is not a BitmapDrawable.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    static boolean asked(String path) {
        // Runs of slashes in the recorded :path collapse to one, so "//files/story/101.png"
        // matches "/files/story/101.png".
        return Host.server.requests().stream().anyMatch(r -> r.get(":path").replaceAll("/+", "/").equals(path));
    }

    static Bitmap solid(int w, int h, int color) {
        // With color 0 the bitmap is fully transparent, which makes it a blank canvas for drawing.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static File sd(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /**
     * Writes a solid PNG to the external storage root and returns its file: Uri, the form a picker
     * result carries here.
     */
    static Uri picture(String name, int w, int h, int color) throws Exception {
        try (FileOutputStream o = new FileOutputStream(sd(name))) {
            solid(w, h, color).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(sd(name));
    }

    Intent last() {
        // h.external holds the intents the activity started outside the app. This returns the
        // newest and throws when none was started.
        return h.external.get(h.external.size() - 1);
    }

    /** Answers the last activity started for a result as the picker or crop app would. */
    void answer(int code, Uri data) {
        // A null data gives a null result Intent, which is how a cancelled picker answers.
        // settle(300) lets the result handler run.
        shadowOf(s).receiveResult(last(), code, data == null ? null : new Intent().setData(data));
        h.settle(300);
    }

    StickerView sv() {
        return s._sv.getObject();
    }

    @Test
    public void openingAStoryPlacesEachTemplateItemInPercentOfTheScreen() throws Exception {
        // A policy that detects file Uri exposure is installed before opening. The assertion after
        // open expects it to equal an empty default policy, so something during opening must
        // replace it.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().build());
        open("101");
        assertEquals("onCreate hook", new StrictMode.VmPolicy.Builder().build().toString(), StrictMode.getVmPolicy().toString());
        int w = s.layout.getWidth(), ht = s.layout.getHeight();
        ImageView bg = s._imbacground.getObject(), im = s._im.getObject();
        TextView l = s._lbl.getObject();
        // Positions are percentages of the layout. With width 1000 and height 2000 the label sits
        // at left 100 and top 680, with width 800 and height 200. A text colour of -1 is opaque
        // white.
        assertEquals(List.of(w / 10, ht * 34 / 100, w * 8 / 10, ht / 10, -1, Gravity.CENTER, font("lalezar.ttf")), List.of(l.getLeft(),
                l.getTop(), l.getWidth(), l.getHeight(), l.getCurrentTextColor(), l.getGravity(), font(l.getTypeface())));
        // The text must fit the label and fill more than 80% of its height, so the size is chosen
        // to fill the box. With a height of 200, fit must be between 161 and 200.
        int fit = new StringUtils().MeasureMultilineTextHeight(l, l.getText());
        assertTrue(fit + " of " + l.getHeight(), fit <= l.getHeight() && fit > l.getHeight() * 0.8);
        // The heart image is the one under panel1 whose left edge is at 35% of the width.
        ImageView heart = find(s._panel1.getObject(), ImageView.class, v -> v.getLeft() == w * 35 / 100).get(0);
        // The bitmap widths check the decoded size of each served file, and the scale types check
        // the mode each template item asked for.
        assertEquals(List.of(ht, 180, 64, ImageView.ScaleType.FIT_CENTER, w / 5, ht / 2, 120, ImageView.ScaleType.CENTER_CROP),
                List.of(bg.getHeight(), bitmap(bg).getWidth(), bitmap(heart).getWidth(), heart.getScaleType(), im.getLeft(), im.getTop(),
                        bitmap(im).getWidth(), im.getScaleType()));
        assertTrue(asked("/files/story/101.png") && asked("/files/story/heart.png") && asked("/files/images/place.jpg"));
        // The sticker view covers the whole layout. The font strip holds 10 entries and the colour
        // strip holds 15.
        assertEquals(List.of(w, ht, 10, 15), List.of(sv().getWidth(), sv().getHeight(), strip(s._scroolfont).getChildCount(),
                strip(s._scroolrang).getChildCount()));
    }

    @Test
    public void openingAPostUsesThePostLayoutAndLeavesAnUnknownScaleTypeToTheLoader() throws Exception {
        open("202");
        ImageView im = s._im.getObject();
        TextView l = s._lbl.getObject();
        // Item 202 uses the post layout: a background at half the height, dark grey text aligned
        // top-left, and an image at FIT_CENTER rotated 20 degrees.
        assertEquals(List.of(s.layout.getHeight() / 2, 0xFF212121, Gravity.LEFT | Gravity.TOP, ImageView.ScaleType.FIT_CENTER, 20f, 120),
                List.of(s._imbacground.getObject().getHeight(), l.getCurrentTextColor(), l.getGravity(), im.getScaleType(), im.getRotation(),
                        bitmap(im).getWidth()));
    }

    @Test
    public void addTextMakesATextStickerAtTheTopInTheChosenFontAndColour() throws Exception {
        open("101");
        click(s._text.getObject());
        View dialog = s._pnltexdialog.getObject();
        assertEquals(List.of(true, 15, 10), List.of(dialog.isShown(), strip(s._rangdialog).getChildCount(), strip(s._fontdialog).getChildCount()));
        // Confirming with an empty title adds no sticker and leaves the dialog open.
        click(label(dialog, OK));
        assertEquals("empty text", List.of(0, true), List.of(sv().getStickerCount(), dialog.isShown()));
        EditText t = s._texttitle.getObject();
        t.setText("سلام دنیا");
        // Font entry 3 is expected to be bold.ttf, and colour entry 0 red. The typeface check
        // proves the field previews the chosen font.
        click(strip(s._fontdialog).getChildAt(3));
        click(strip(s._rangdialog).getChildAt(0));
        assertEquals(font("bold.ttf"), font(t.getTypeface()), 0);
        click(label(dialog, OK));
        TextSticker st = (TextSticker) sv().getCurrentSticker();
        // The sticker text gains a trailing newline. Its first point's y of 0 shows it is placed
        // at the top.
        assertEquals(List.of(1, "سلام دنیا\n", Color.RED, false, 0), List.of(sv().getStickerCount(), st.getText(),
                st.getTextColor(), dialog.isShown(), Math.round(sv().getStickerPoints(st)[1])));
        click(s._text.getObject());
        click(label(dialog, "انصراف"));
        assertFalse(dialog.isShown());
    }

    @Test
    public void tappingATemplateLabelEditsItsStyleAndTextInTheSettings() throws Exception {
        open("101");
        TextView l = s._lbl.getObject();
        View set = s._pnltanzimatmatn.getObject();
        EditText e = s._textagheermatn.getObject();
        click(l);
        // Opening the settings copies the label's typeface and size into the edit field, shown
        // white on a grey background.
        assertEquals("white on grey", List.of(true, l.getTypeface(), -1, 0xFF888888, l.getTextSize()), List.of(set.isShown(),
                e.getTypeface(), e.getCurrentTextColor(), ((ColorDrawable) e.getBackground()).getColor(), e.getTextSize()));
        click(strip(s._scroolfont).getChildAt(1));
        click(strip(s._scroolrang).getChildAt(0));
        // The three alignment labels map in order to left, centre and right. Masking with 7 keeps
        // only the horizontal gravity bits.
        for (int k = 0; k < 3; k++) {
            click(label(set, new String[]{"چپ", "وسط", "راست"}[k]));
            assertEquals(new int[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}[k], e.getGravity() & 7);
        }
        SeekBar size = find(set, SeekBar.class, v -> true).get(0);
        // A press and release at 75% of the slider's width must leave progress above 30, equal to
        // the field's text size, so the slider sets the size directly.
        touch(size, ACTION_DOWN, size.getWidth() * 0.75f, 5);
        touch(size, ACTION_UP, size.getWidth() * 0.75f, 5);
        assertTrue(size.getProgress() > 30 && size.getProgress() == s._textagheermatn.getTextSize());
        click(label(set, OK));
        // On confirm the label takes the last alignment chosen (right), colour entry 0, font entry
        // 1 and the slider's size, and the settings close.
        assertEquals(List.of(false, "تولدت مبارک", Color.RED, Gravity.RIGHT, e.getTextSize(), font("W_hesam.TTF")), List.of(set.isShown(),
                l.getText().toString(), l.getCurrentTextColor(), l.getGravity() & 7, l.getTextSize(), font(l.getTypeface())));
        // The second edit is confirmed, and the third opening is cancelled, which must leave the
        // text from the second edit.
        click(l);
        e.setText("جشن");
        click(label(set, OK));
        click(l);
        click(label(set, "انصراف"));
        assertEquals(List.of(false, "جشن"), List.of(set.isShown(), l.getText().toString()));
    }

    /** The words on the editor bar: no two overlap. */
    static void readable(View bar) {
        // Only shown, non-empty TextViews are compared. Every ordered pair is checked on
        // horizontal extent only, and a == b skips a view against itself.
        List<TextView> w = find(bar, TextView.class, v -> v.isShown() && v.getText().length() > 0);
        for (TextView a : w)
            for (TextView b : w)
                assertTrue(a.getText() + " over " + b.getText(), a == b || a.getRight() <= b.getLeft() || b.getRight() <= a.getLeft());
    }

    @Test
    public void postLabelsFitTemplateAlphaShowsAndTheAlphaSliderReachesTheLabelOnOk() throws Exception {
        // Copies the stub server data into a fresh directory and edits the fifth item's second
        // view to get a text and an alpha of "0.5". The system property then points the server at
        // that copy. It is cleared in finally so later tests use the default data even if open
        // fails.
        java.nio.file.Path data = StoriTest.data("stories.json");
        org.json.JSONObject st = new org.json.JSONObject(java.nio.file.Files.readString(java.nio.file.Path.of("stubs/server/data/stories.json")));
        st.getJSONArray("items").getJSONObject(4).getJSONArray("views").getJSONObject(1).put("fonttext", "Summer Sale 40%").put("alpha", "0.5");
        java.nio.file.Files.writeString(data.resolve("stories.json"), st.toString());
        System.setProperty("vbm.server.data", data.toString());
        try {
            open("202");
        } finally {
            System.clearProperty("vbm.server.data");
        }
        for (TextView t : find(s._panel1.getObject(), TextView.class, v -> true))
            assertTrue(t.getText() + " fits", new StringUtils().MeasureMultilineTextHeight(t, t.getText()) <= t.getHeight());
        TextView sale = label(s._panel1.getObject(), "Summer Sale 40%"), life = label(s._panel1.getObject(), "زندگی زیباست");
        // The template's alpha is applied, and a view without one keeps 1.
        assertEquals(List.of(0.5f, 1f), List.of(sale.getAlpha(), life.getAlpha()));
        View set = s._pnltanzimatmatn.getObject();
        click(sale);
        // Confirming without moving the slider must leave the alpha unchanged.
        click(label(set, OK));
        assertEquals("unchanged", 0.5f, sale.getAlpha(), 0);
        click(life);
        SeekBar size = find(set, SeekBar.class, v -> true).get(0), alpha = find(set, SeekBar.class, v -> true).get(1);
        // The controls must stack top to bottom: the size label, the size slider, the alpha
        // slider, then OK.
        assertTrue("a row of its own", label(set, "اندازه").getBottom() <= size.getTop() && size.getBottom() <= alpha.getTop()
                && alpha.getBottom() <= label(set, OK).getTop());
        // A tap at the slider's middle gives roughly half the maximum. On OK the label's alpha
        // equals progress divided by max.
        touch(alpha, ACTION_DOWN, alpha.getWidth() / 2f, 5);
        touch(alpha, ACTION_UP, alpha.getWidth() / 2f, 5);
        click(label(set, OK));
        assertEquals(alpha.getProgress() / (float) alpha.getMax(), life.getAlpha(), 0.001);
        assertEquals(0.5f, life.getAlpha(), 0.05);
        // Shows the editor bar, then checks that its words do not overlap.
        click(s._lbltanizm.getObject());
        readable(s._pnleditor.getObject());
    }

    void drag(View v, String toast, int dx, int dy) {
        // Records the position, starts the drag mode with a long click, and checks the toast that
        // announces it. Then a down, a move and an up go to the decor view 5 px inside the view's
        // window position. The view must shift by exactly dx and dy, for example from left 100 to
        // 130 with dx 30. The layout's last child must end GONE and a second toast must appear.
        int left = v.getLeft(), top = v.getTop(), at[] = new int[2];
        assertTrue(v.performLongClick());
        h.step();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        View pad = s.layout.getChildAt(s.layout.getChildCount() - 1), root = s.getWindow().getDecorView();
        v.getLocationInWindow(at);
        touch(root, ACTION_DOWN, at[0] + 5, at[1] + 5);
        touch(root, ACTION_MOVE, at[0] + 5 + dx, at[1] + 5 + dy);
        touch(root, ACTION_UP, at[0] + 5 + dx, at[1] + 5 + dy);
        assertEquals(List.of(left + dx, top + dy, View.GONE, "جابجایی غیر فعال شد"),
                List.of(v.getLeft(), v.getTop(), pad.getVisibility(), ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLongClickLetsAFingerDragALabelOrATemplateImageUntilItLifts() throws Exception {
        open("101");
        drag(s._lbl.getObject(), "جابجایی متن فعال شد", 30, 20);
        drag(s._im.getObject(), "جابجایی عکس فعال شد", -20, 15);
    }

    @Test
    public void aChosenPictureBecomesAStickerAtTheTopRightAtMost1080Px() throws Exception {
        open("101", true);
        click(s._image.getObject());
        assertEquals(Intent.ACTION_CHOOSER, last().getAction());
        // A 1000×2000 pick must be saved as stickernew.jpg.
        answer(RESULT_OK, picture("tall.png", 1000, 2000, Color.BLUE));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size and MIME type of the saved file.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sd("stickernew.jpg").getPath(), o);
        float[] p = sv().getStickerPoints(sv().getCurrentSticker());
        // The longer side is scaled to 1080, so 1000×2000 becomes 540×1080 JPEG. In the sticker
        // points, p[2] (the second corner's x) equals the view width and p[1] is 0, which puts the
        // sticker at the top right, and p[0] > 0 keeps its left edge inside.
        assertEquals(List.of(540, 1080, "image/jpeg", true, sv().getWidth(), 0, true), List.of(o.outWidth, o.outHeight, o.outMimeType,
                sv().getCurrentSticker() instanceof DrawableSticker, Math.round(p[2]), Math.round(p[1]), p[0] > 0));
    }

    @Test
    public void tappingATemplateImageReplacesItWithThePickedAndCroppedPicture() throws Exception {
        open("101", true);
        ImageView im = s._im.getObject();
        click(im);
        assertEquals(Intent.ACTION_CHOOSER, last().getAction());
        answer(RESULT_OK, picture("pick.png", 300, 300, Color.BLUE));
        // After a pick the crop app is started with request code 10.
        assertEquals(List.of(CROP, 10), List.of(last().getAction(), shadowOf(s).getNextStartedActivityForResult().requestCode));
        // Writes the crop result, a 200×100 red image, under the name that EXTRA_OUTPUT gives. The
        // answer then carries no data, since the crop output is read from that file.
        picture(((Uri) last().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), 200, 100, Color.RED);
        answer(RESULT_OK, null);
        h.await(() -> bitmap(im).getWidth() == 200 && bitmap(im).getPixel(5, 5) == Color.RED, "crop shown");
        // Replacing an image asks for an ad, and the stub leaves none ready.
        assertFalse("an ad is asked for, none is ready", s._iad.getReady());
    }

    @Test
    public void withoutStoragePermissionPickingAndSharingAskForItAndStop() throws Exception {
        open("101");
        // Sticker picking, image replacement and sharing are each tried without permission. The
        // toast is reset before each click, so the latest toast belongs to that click.
        for (Object v : new Object[]{s._stickker.getObject(), s._im.getObject(), label(s._pnleditor.getObject(), "اشتراک")}) {
            ShadowToast.reset();
            click(v);
            assertEquals("برای دریافت عکس دسترسی بدهید", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(new String[]{PERM}, shadowOf(s).getLastRequestedPermission().requestedPermissions);
        }
        // After waiting past the share delay, only permission requests were started and no shared
        // file was written.
        h.settle(1200);
        assertTrue("only the permission dialog", h.external.stream().allMatch(i -> i.getAction().endsWith("REQUEST_PERMISSIONS")));
        assertFalse(sd("Pictures/13456789000.png").exists());
    }

    @Test
    public void aFailedPickOrCropLeavesThePageAsItWas() throws Exception {
        open("101", true);
        click(s._image.getObject());
        answer(RESULT_CANCELED, null);
        // A cancelled pick shows the failure toast and adds no sticker.
        assertEquals(List.of("انجام نشد، دوباره تلاش کنید", 0), List.of(ShadowToast.getTextOfLatestToast(), sv().getStickerCount()));
        ImageView im = s._im.getObject();
        Bitmap before = bitmap(im);
        click(im);
        answer(RESULT_CANCELED, null);
        // Only the two choosers were started, so a failed pick starts no crop.
        assertEquals("no crop after a failed pick", 2, h.external.size());
        click(im);
        answer(RESULT_OK, picture("pick.png", 300, 300, Color.BLUE));
        assertEquals(CROP, last().getAction());
        answer(RESULT_CANCELED, null);
        // A cancelled crop must leave the very same Bitmap object in the view.
        assertSame(before, bitmap(im));
    }

    @Test
    public void savingDrawsThePageIntoPicturesAndSharingSendsItToInstagramAfterASecond() throws Exception {
        open("101", true);
        click(s._lbltanizm.getObject());
        View bar = s._pnleditor.getObject();
        click(label(bar, "ذخیره"));
        File[] saved = sd("Pictures").listFiles();
        // screen starts transparent at the capture's size. panel1 is drawn into it to prove the
        // capture equals the page as rendered.
        Bitmap page = bitmap(s._imgcapture.getObject()), screen = solid(page.getWidth(), page.getHeight(), 0);
        s._panel1.getObject().draw(new Canvas(screen));
        // Exactly one file was saved, named with 1 to 6 digits plus .png, matching the capture
        // pixel for pixel, and the editor bar is still shown.
        assertTrue(saved.length == 1 && saved[0].getName().matches("\\d{1,6}\\.png") && bar.isShown() && screen.sameAs(page)
                && BitmapFactory.decodeFile(saved[0].getPath()).sameAs(page));
        // The saved file is announced to the media scanner with its file: Uri.
        Intent scan = shadowOf(h.app).getBroadcastIntents().get(0);
        assertEquals(List.of("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + saved[0], "در گالری ذخیره شد"),
                List.of(scan.getAction(), scan.getDataString(), ShadowToast.getTextOfLatestToast()));
        ViewGroup overlay = s._pnlad.getObject();
        // The ad overlay's first child is the banner loaded from the server. Clicking it opens its
        // link, and the second child closes the overlay.
        ImageView banner = (ImageView) overlay.getChildAt(0);
        h.await(() -> bitmap(banner) != null && asked("/files/images/banner.png"), "banner");
        click(banner);
        assertEquals(List.of(Intent.ACTION_VIEW, "https://ads.example/offer"), List.of(last().getAction(), last().getDataString()));
        click(overlay.getChildAt(1));
        assertFalse(overlay.isShown());

        click(label(bar, "اشتراک"));
        File shared = sd("Pictures/13456789000.png");
        // Sharing first writes the page to a fixed file name and shows a progress dialog.
        assertTrue(shared.exists() && Msgbox.progressDialog.isShowing());
        // 900 ms in, the last intent is still the banner's view intent, so the send waits about a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        h.step();
        assertEquals("not yet shared", Intent.ACTION_VIEW, last().getAction());
        h.await(() -> "com.instagram.android".equals(last().getPackage()), "shared to Instagram");
        // The send carries the shared file's Uri as EXTRA_STREAM and targets the package awaited
        // above.
        assertEquals(List.of(Intent.ACTION_SEND, Uri.fromFile(shared)), List.of(last().getAction(), (Object) last().getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    void back() {
        // Sends only the key-down event, with no key-up.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        h.step();
    }

    @Test
    public void backClosesTheSettingsThenTheTextDialogThenAsksBeforeLeaving() throws Exception {
        open("101");
        click(s._lbl.getObject());
        back();
        assertFalse(s._pnltanzimatmatn.getObject().isShown());
        click(s._lbltanizm.getObject());
        click(s._text.getObject());
        back();
        assertFalse(s._pnltexdialog.getObject().isShown());
        // Msgbox.nextAnswer scripts the answer to the leave prompt. A negative answer keeps the
        // editor open, and a positive one returns to the home activity.
        Msgbox.nextAnswer = DialogResponse.NEGATIVE;
        back();
        assertEquals(List.of("توجه", false), List.of(Msgbox.lastTitle.toString(), s.isFinishing()));
        Msgbox.nextAnswer = DialogResponse.POSITIVE;
        back();
        h.await(() -> h.top() instanceof stori, "home screen again");
    }

    @Test
    public void theEditLabelShowsTheEditorBarWhoseHelpLabelShowsTheHelp() throws Exception {
        open("101");
        click(s._lbltanizm.getObject());
        assertEquals(List.of(false, true), List.of(s._lbltanizm.getObject().isShown(), s._pnleditor.getObject().isShown()));
        readable(s._pnleditor.getObject());
        click(label(s._pnleditor.getObject(), "راهنما"));
        // The help text must start with the expected prefix and appear in a showing alert dialog.
        assertTrue(Msgbox.lastMessage.toString().startsWith("هر کدام از ایتم ها") && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The first point is inside the shape, the others outside. */
    static void shape(Bitmap b, int... xy) {
        // The first point must be exactly opaque red. Each later x,y pair must have alpha 0, so
        // the varargs count must be even.
        assertEquals(Color.RED, b.getPixel(xy[0], xy[1]));
        for (int k = 2; k < xy.length; k += 2)
            assertEquals("outside " + xy[k] + "," + xy[k + 1], 0, Color.alpha(b.getPixel(xy[k], xy[k + 1])));
    }

    @Test
    public void callsOtherModulesMayMake() throws Exception {
        open("101");
        // Runs twice. Pass 1 picks thumbnail 3 and closes through child 1; pass 2 picks thumbnail
        // 4 and closes through child 2. Each thumbnail's background must match the asset with that
        // index, and both close controls must hide the bar.
        for (int closer = 1; closer <= 2; closer++) {
            storymaker._bacgroundcreator();
            h.step();
            ViewGroup bar = s._pnllbl.getObject();
            List<ImageView> thumbs = find(bar, ImageView.class, v -> true);
            // The thumbnails are tagged with asset names "0.jpg" to "9.jpg" in order.
            assertEquals(List.of(10, "0.jpg", "9.jpg"), List.of(thumbs.size(), thumbs.get(0).getTag(), thumbs.get(9).getTag()));
            h.await(() -> thumbs.stream().allMatch(v -> v.getDrawable() != null), "thumbnails");
            click(thumbs.get(closer + 2));
            Bitmap asset = BitmapFactory.decodeStream(h.app.getAssets().open((closer + 2) + ".jpg"));
            h.await(() -> asset.sameAs(bitmap(s._imbacground.getObject())), "background from the thumbnail");
            click(bar.getChildAt(closer));
            assertFalse(bar.isShown());
        }
        // _hextocolor accepts both the "#" and "0x" prefixes and keeps the alpha byte.
        assertEquals(List.of(0xFF2196F3, 0x80FFFFFF), List.of(storymaker._hextocolor("#FF2196F3"), storymaker._hextocolor("0x80FFFFFF")));
        TextView l = s._lbl.getObject();
        // _setalpha takes the label wrapped as a B4XViewWrapper and sets the view's alpha
        // directly.
        storymaker._setalpha((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l), 0.5f);
        assertEquals(0.5f, l.getAlpha(), 0);
        Bitmap red = solid(50, 50, Color.RED);
        // Each shape maker is given the same 50×50 red bitmap. The probe points show each output
        // is larger than the input and transparent outside the drawn shape.
        shape(s.getHexagonShape(red), 150, 150, 5, 5, 150, 295);
        shape(s.getTriangleShape(red), 150, 250, 10, 10, 290, 10);
        shape(storymaker.getBubbleBitmap(red), 990, 10, 10, 10, 10, 990, 990, 990);
        shape(storymaker.getConeBitmap(red), 500, 950, 10, 10, 10, 990, 990, 990);
        shape(storymaker.getRoundBitmap(red), 500, 500, 5, 5, 995, 995);
        shape(storymaker.getStarBitmap(red, 5), 900, 500, 824, 735, 5, 5);
    }
}
