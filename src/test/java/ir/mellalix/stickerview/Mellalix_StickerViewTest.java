/*
 * Drives Mellalix_StickerView inside a Robolectric activity with native graphics, using one fresh
 * StickerFixture per test. Each test adds picture or text stickers and acts through the wrapper's
 * methods or synthetic touches. It then checks three things: pixels of a bitmap from CreateBitmap
 * or Save, sticker corners from GetStickerPoints, and the event names that the fixture's static
 * Subs recorded in call order. The tests read points 0 and 1 as a sticker's top-left corner and
 * points 6 and 7 as its bottom-right corner. All sizes come from the fixture's 400 x 300 view, so
 * the view's centre is (200, 150).
 */
package ir.mellalix.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mellalix_StickerViewTest {
    private static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN;
    /**
     * Copied from the fixture so expected positions can be written as arithmetic on the view size,
     * 400 x 300.
     */
    private final int W = StickerFixture.W, H = StickerFixture.H;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StickerFixture f;

    @Before
    public void setUp() {
        // A new fixture per test clears the static Subs lists, so calls() holds only events raised
        // in the current test.
        f = new StickerFixture();
    }

    /**
     * The live static list of event names in the order the view raised them; assertions compare it
     * with a whole expected list.
     */
    private static java.util.List<String> calls() {
        return StickerFixture.Subs.calls;
    }

    private static void touch(View v, int action, float x, float y, long time) {
        // Down time is 0 for every event and only the event time varies; the tests space those
        // times so that drags, taps and double taps are told apart.
        MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Counts pixels in the half-open box x in [l, r), y in [t, bottom) that near() accepts: alpha
     * above 200 and each channel within 30 of color, so faint antialiased edges are left out.
     */
    private static int count(Bitmap b, int l, int t, int r, int bottom, int color) {
        int n = 0;
        for (int x = l; x < r; x++)
            for (int y = t; y < bottom; y++) if (StickerFixture.near(b.getPixel(x, y), color)) n++;
        return n;
    }

    // --- the jobs ---

    @Test
    public void textAndPictureStickersAreAddedAndTheSavedPngShowsThem() throws Exception {
        Mellalix_StickerView sv = f.stickerView("SV");
        assertEquals(W, sv.getObject().getWidth());
        sv.AddQuickTextSticker("Hello", RED);
        Sticker text = sv.getCurrentSticker();
        // A 60 x 60 blue picture pinned to the top-left corner must fill x and y 0..59 in the PNG,
        // which is 60 * 60 = 3600 pixels.
        sv.AddSticker2(StickerFixture.picture(60, 60, BLUE, BLUE), Gravity.TOP | Gravity.LEFT);
        // The sticker handed to the second added event wraps the same object as the view's current
        // sticker, so adding a sticker makes it current.
        assertSame(sv.getCurrentSticker().getObject(), StickerFixture.Subs.stickers.get(1).getObject());
        CanvasWrapper.BitmapWrapper green = new CanvasWrapper.BitmapWrapper();
        green.InitializeMutable(20, 20);
        green.getObject().eraseColor(GREEN);
        // AddQuickSticker takes a plain bitmap and no gravity; the PNG check expects it centred,
        // covering x 190..209 and y 140..159.
        sv.AddQuickSticker(green);
        assertEquals(3, sv.getStickerCount());
        // Each of the three ways of adding raises the same added event once.
        assertEquals(Arrays.asList("added", "added", "added"), calls());
        assertSame(text.getObject(), StickerFixture.Subs.stickers.get(0).getObject());

        // Save writes into the test's temporary folder; decoding the file back shows the PNG has
        // the view's size, not a sticker's.
        sv.Save(tmp.getRoot().getPath(), "stickers.png");
        byte[] bytes = Files.readAllBytes(new File(tmp.getRoot(), "stickers.png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(W, png.getWidth());
        assertEquals(H, png.getHeight());
        assertEquals(60 * 60, count(png, 0, 0, 60, 60, BLUE));
        assertEquals("the quick picture in the middle", 20 * 20, count(png, W / 2 - 10, H / 2 - 10, W / 2 + 10, H / 2 + 10, GREEN));
        // The text sticker's own box bounds the red count, since the exact glyph pixels depend on
        // the font.
        float[] p = sv.GetStickerPoints(text);
        assertTrue("the text is drawn in red inside its sticker",
                count(png, (int) p[0], (int) p[1], (int) p[6], (int) p[7], RED) > 50);
        // No row above the text sticker's top holds red anywhere across the width, so the red ink
        // starts at or below that box.
        assertEquals("nothing red outside the text sticker", 0, count(png, 0, 0, W, (int) p[1], RED));
    }

    @Test
    public void addSticker2PutsTheStickerWhereEachGravitySays() {
        Mellalix_StickerView sv = f.stickerView("SV");
        // Expected top-left of a 40 x 40 picture: left 0, centre (400 - 40) / 2 = 180, right 360;
        // top 0, middle (300 - 40) / 2 = 130, bottom 260.
        int l = 0, cx = (W - 40) / 2, r = W - 40, t = 0, cy = (H - 40) / 2, b = H - 40;
        // Each row is {gravity, expected left, expected top}. A horizontal gravity alone keeps the
        // sticker vertically centred, and TOP or BOTTOM alone keeps it horizontally centred.
        // Bit.Or(48, 5) is TOP | RIGHT written as B4A code passes it (Gravity.TOP is 48 and
        // Gravity.RIGHT is 5), so the sticker must land at (360, 0).
        int[][] cases = {
                {Gravity.LEFT, l, cy}, {Gravity.RIGHT, r, cy}, {Gravity.CENTER, cx, cy}, {Gravity.TOP, cx, t},
                {Gravity.TOP | Gravity.LEFT, l, t}, {Bit.Or(48, 5), r, t}, {Gravity.BOTTOM, cx, b},
                {Gravity.BOTTOM | Gravity.LEFT, l, b}, {Gravity.BOTTOM | Gravity.RIGHT, r, b}};
        for (int[] c : cases) {
            // Clearing first leaves one sticker on the view, so the current sticker is the one
            // placed with this gravity.
            sv.RemoveAllStickers();
            sv.AddSticker2(StickerFixture.picture(40, 40, BLUE, BLUE), c[0]);
            float[] p = sv.GetStickerPoints(sv.getCurrentSticker());
            assertEquals("left of gravity " + c[0], c[1], p[0], 0.5f);
            assertEquals("top of gravity " + c[0], c[2], p[1], 0.5f);
            assertEquals("right of gravity " + c[0], c[1] + 40, p[6], 0.5f);
        }
    }

    @Test
    public void theCurrentStickerIsFlippedRemovedAndSentToAnotherLayer() {
        Mellalix_StickerView sv = f.stickerView("SV");
        // A 100 x 100 red square centred in the view covers x 150..249 and y 100..199.
        sv.AddSticker2(StickerFixture.picture(100, 100, RED, RED), Gravity.CENTER);
        // The 40 x 40 picture is added second and drawn above the square. It spans x 180..219, so
        // x 190 samples its blue half before the flip.
        sv.AddSticker2(StickerFixture.picture(40, 40, BLUE, GREEN), Gravity.CENTER);
        int cx = W / 2, cy = H / 2;
        assertTrue(StickerFixture.near(sv.CreateBitmap().getObject().getPixel(cx - 10, cy), BLUE));

        // Flipping mirrors the current sticker, which is the small one, so the colours at x 190
        // and x 210 trade places.
        sv.FlipCurrentSticker(sv.Direction_HORIZONTALLY);
        Bitmap b = sv.CreateBitmap().getObject();
        assertTrue("left half now green", StickerFixture.near(b.getPixel(cx - 10, cy), GREEN));
        assertTrue("right half now blue", StickerFixture.near(b.getPixel(cx + 10, cy), BLUE));

        // Moving the small sticker from layer 1 to layer 0 puts it under the red square, which
        // then shows at the centre, so later layers are drawn on top.
        sv.SendToLayer(1, 0);
        assertTrue("the red square is on top", StickerFixture.near(sv.CreateBitmap().getObject().getPixel(cx, cy), RED));
        // Swapping layers 0 and 1 puts the small flipped picture back on top, so x 190 is green
        // again.
        sv.SwapLayers(0, 1);
        assertTrue(StickerFixture.near(sv.CreateBitmap().getObject().getPixel(cx - 10, cy), GREEN));

        Sticker small = sv.getCurrentSticker();
        assertTrue(sv.RemoveCurrentSticker());
        assertEquals(1, sv.getStickerCount());
        // After removal no sticker is current, and only the red square is left to draw.
        assertTrue(sv.getIsNoneSticker());
        assertTrue(StickerFixture.near(sv.CreateBitmap().getObject().getPixel(cx, cy), RED));
        // Layer moves and swaps raise no events, while the flip and the removal raise one each.
        assertEquals(Arrays.asList("added", "added", "flipped", "deleted"), calls());
        // The fourth recorded event, the deletion, carries the small sticker.
        assertSame(small.getObject(), StickerFixture.Subs.stickers.get(3).getObject());
    }

    @Test
    public void aFingerDragsAndTapsTheStickerUnlessTheViewIsLocked() {
        Mellalix_StickerView sv = f.stickerView("SV");
        View v = sv.getObject();
        sv.AddSticker2(StickerFixture.picture(40, 40, RED, RED), Gravity.CENTER);
        Sticker s = sv.getCurrentSticker();
        // The view's centre, inside the 40 x 40 picture whose top-left corner is (180, 130).
        float x = W / 2f, y = H / 2f;
        // A press, a move of (50, 20) and a release drag the sticker, which raises dragfinished
        // rather than clicked.
        touch(v, MotionEvent.ACTION_DOWN, x, y, 1000);
        touch(v, MotionEvent.ACTION_MOVE, x + 50, y + 20, 1050);
        touch(v, MotionEvent.ACTION_UP, x + 50, y + 20, 1100);
        // The new left is 180 + 50 = 230 and the new top is 130 + 20 = 150.
        assertEquals(180 + 50, sv.GetStickerPoints(s)[0], 0.5f);
        assertEquals(130 + 20, sv.GetStickerPoints(s)[1], 0.5f);
        // Two 50 ms taps, 50 ms apart: each raises clicked, and doubletapped follows the second.
        touch(v, MotionEvent.ACTION_DOWN, x + 50, y + 20, 2000);
        touch(v, MotionEvent.ACTION_UP, x + 50, y + 20, 2050);
        touch(v, MotionEvent.ACTION_DOWN, x + 50, y + 20, 2100);
        touch(v, MotionEvent.ACTION_UP, x + 50, y + 20, 2150);
        assertEquals(Arrays.asList("added", "dragfinished", "clicked", "clicked", "doubletapped"), calls());

        // Once the view is locked, the same gesture moving (50, 40) leaves the sticker at left 230
        // and raises nothing, so the log keeps its five entries.
        sv.setLocked(true);
        assertTrue(sv.getLocked());
        touch(v, MotionEvent.ACTION_DOWN, x + 50, y + 20, 3000);
        touch(v, MotionEvent.ACTION_MOVE, x + 100, y + 60, 3050);
        touch(v, MotionEvent.ACTION_UP, x + 100, y + 60, 3100);
        assertEquals(230, sv.GetStickerPoints(s)[0], 0.5f);
        assertEquals(5, calls().size());
    }

    @Test
    public void eventsAreRaisedOnlyUnderANonEmptyPrefix() {
        // Subs defines unprefixed subs that an empty prefix's event names would reach, and none
        // for "other". An empty log after every action therefore shows that no events are raised
        // under an empty prefix, and any raise under "other" finds no sub and adds no entry.
        for (String prefix : new String[]{"", "other"}) {
            Mellalix_StickerView sv = f.stickerView(prefix);
            sv.AddSticker2(StickerFixture.picture(40, 40, RED, RED), Gravity.CENTER);
            touch(sv.getObject(), MotionEvent.ACTION_DOWN, W / 2f, H / 2f, 1000);
            touch(sv.getObject(), MotionEvent.ACTION_UP, W / 2f, H / 2f, 1050);
            sv.FlipCurrentSticker(sv.Direction_VERTICALLY);
            sv.RemoveCurrentSticker();
            assertEquals(0, sv.getStickerCount());
        }
        assertEquals(Arrays.asList(), calls());
    }

    // --- branches of the wrapper ---

    @Test
    public void replaceKeepsTheLayerAndCount() {
        Mellalix_StickerView sv = f.stickerView("SV");
        sv.AddSticker2(StickerFixture.picture(40, 40, RED, RED), Gravity.TOP | Gravity.LEFT);
        Sticker blue = StickerFixture.picture(40, 40, BLUE, BLUE);
        // Replace swaps the current sticker for the blue picture in place: the count stays 1 and
        // the left edge stays 0 from the TOP | LEFT gravity.
        sv.Replace(blue);
        assertEquals(1, sv.getStickerCount());
        assertSame(blue.getObject(), sv.getCurrentSticker().getObject());
        assertEquals(0, sv.GetStickerPoints(blue)[0], 0.5f);
        Sticker green = StickerFixture.picture(40, 40, GREEN, GREEN);
        // With false as the second argument, the green picture does not keep the old corner; it
        // ends centred, at left (400 - 40) / 2 = 180.
        sv.Replace2(green, false);
        float[] p = new float[8];
        sv.GetStickerPoints2(green, p);
        assertEquals((W - 40) / 2f, p[0], 0.5f);
        assertTrue(StickerFixture.near(sv.CreateBitmap().getObject().getPixel(W / 2, H / 2), GREEN));
    }

    @Test
    public void theIconsListGoesBackIntoSetIcons() {
        Mellalix_StickerView sv = f.stickerView("SV");
        // The default icons come back through getIcons as a B4A List of three Mellalix_Icon
        // wrappers.
        sv.ConfigDefaultIcons();
        List icons = sv.getIcons();
        assertEquals(3, icons.getSize());
        assertTrue(icons.Get(0) instanceof Mellalix_Icon);
        // Passing that same List back must leave three icons on the inner view, so SetIcons takes
        // the form that getIcons gives.
        sv.SetIcons(icons);
        assertEquals(3, sv.getObject().getIcons().size());
    }

    @Test
    public void designerCreateViewPutsTheStickerViewInPlaceOfTheBasePanel() {
        // Initialised by hand rather than through the fixture, so the view starts outside any
        // layout.
        Mellalix_StickerView sv = new Mellalix_StickerView();
        sv.Initialize(f.ba, "sv");
        PanelWrapper base = new PanelWrapper();
        base.Initialize(f.ba, "");
        // The base panel sits at left 10, top 20, with size 200 x 100, which is the place the
        // sticker view must take over.
        f.root.addView(base.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(10, 20, 200, 100));
        sv.DesignerCreateView(base, null, null);
        // Runs queued main-looper work so layout has sized the view before the checks.
        StickerFixture.idle();
        // The sticker view replaces the panel as the root's only child and takes the panel's left
        // of 10 and width of 200.
        assertSame(sv.getObject(), f.root.getChildAt(0));
        assertEquals(1, f.root.getChildCount());
        assertEquals(10, sv.getLeft());
        assertEquals(200, sv.getObject().getWidth());
    }

    @Test
    public void toggleFlipsBorderAndIconsEachOnItsOwn() {
        Mellalix_StickerView sv = f.stickerView("SV");
        // The border starts off. After Toggle the border is on while the icons are off, so the two
        // are not driven by one shared flag.
        sv.setShowBorder(false);
        sv.Toggle();
        assertTrue(sv.getShowBorder());
        assertFalse(sv.getShowIcons());
    }
}
