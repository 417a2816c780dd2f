/*
 * Tests styleivwrapper's image styles and its click event on a 4 x 4 bitmap filled with rgb(200,
 * 50, 30). A style is set first and takes effect only once updateStyle runs. Each test then reads
 * pixel (1, 1) of getBitmap to see the filtered result. setUp builds a process BA that loads the
 * subs of Subs and an activity BA that hands its events to it, so a click reaches _siv_click by
 * name.
 */
package smm.styleivwrapperp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class styleivwrapperTest {
    /** The module of the click event: sub siv_click. */
    public static class Subs {
        /**
         * Static, so setUp resets it to 0 before each test.
         */
        static int clicks;

        public static void _siv_click() {
            clicks++;
        }
    }

    private static final int PIXEL = Color.rgb(200, 50, 30);
    private BA ba;

    @Before
    public void setUp() {
        Subs.clicks = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BALayout root = new BALayout(activity);
        activity.setContentView(root);
        BA processBA = new BA(activity.getApplicationContext(), null, null, "com.altavio.vbm", Subs.class.getName());
        processBA.loadHtSubs(Subs.class);
        ba = new BA(activity, root, processBA, "com.altavio.vbm", Subs.class.getName());
    }

    private styleivwrapper view(String eventName) {
        styleivwrapper siv = new styleivwrapper();
        siv.Initialize(ba, eventName);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(PIXEL);
        siv.getObject().setImageBitmap(b);
        return siv;
    }

    private static int pixel(styleivwrapper siv) {
        // Every pixel starts the same, so one pixel stands for the whole image.
        return siv.getBitmap().getPixel(1, 1);
    }

    @Test
    public void greyScaleGivesEqualRedGreenAndBlue() {
        styleivwrapper siv = view("siv");
        assertEquals(PIXEL, pixel(siv));
        siv.setMode(styleivwrapper.MODE_GREY_SCALE);
        siv.updateStyle();
        int c = pixel(siv);
        // setMode takes an int constant, while getMode gives back the enum value.
        assertEquals(styleivwrapper.Mode.GREY_SCALE, siv.getMode());
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(Color.green(c), Color.blue(c));
        assertNotEquals(PIXEL, c);
    }

    @Test
    public void invertInvertsEachChannel() {
        styleivwrapper siv = view("siv");
        siv.setMode(styleivwrapper.MODE_INVERT);
        siv.updateStyle();
        int c = pixel(siv);
        // Inversion maps each channel v to 255 - v, giving 55, 205 and 225, within 1.
        assertEquals(255 - 200, Color.red(c), 1);
        assertEquals(255 - 50, Color.green(c), 1);
        assertEquals(255 - 30, Color.blue(c), 1);
    }

    @Test
    public void brightnessAndContrastChangeThePixels() {
        styleivwrapper siv = view("siv");
        siv.setBrightness(40);
        siv.updateStyle();
        assertEquals(40, siv.getBrightness());
        int c = pixel(siv);
        // A brightness of 40 adds 40 to each channel: red 200 + 40 = 240 and green 50 + 40 = 90.
        assertEquals(240, Color.red(c), 1);
        assertEquals(90, Color.green(c), 1);

        siv.clearStyle();
        // clearStyle brings back the original pixel without a call to updateStyle.
        assertEquals(PIXEL, pixel(siv));
        siv.setContrast(1.5f);
        siv.updateStyle();
        assertEquals(1.5f, siv.getContrast(), 0f);
        c = pixel(siv);
        // A contrast of 1.5 spreads values away from the middle, so 200 rises while 50 and 30
        // fall.
        assertTrue("light gets lighter", Color.red(c) > 200);
        assertTrue("dark gets darker", Color.green(c) < 50 && Color.blue(c) < 30);
        // getBitmap2 returns the image at the requested size, here 8 wide from a 4 x 4 source.
        assertEquals(8, siv.getBitmap2(8, 8).getWidth());
    }

    @Test
    public void aClickRaisesTheEventOnlyWhenItsSubExists() {
        // The event name "SIV" reaches sub siv_click because the BA lower-cases event names;
        // performClick returns true because a listener is set.
        assertTrue(view("SIV").getObject().performClick());
        assertEquals(1, Subs.clicks);
        // No sub is named other_click, so the click count stays at 1.
        view("other").getObject().performClick();
        assertFalse("an empty event name sets no listener", view("").getObject().performClick());
        assertEquals(1, Subs.clicks);
    }
}
