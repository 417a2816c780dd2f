package ir.mellalix.stickerview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** An activity with a B4A layout and a BA like the app's, whose events go to the static subs of Subs. */
class StickerFixture {
    /** The module the sticker events reach: the B4A subs of prefix "sv", and those an empty prefix would name. */
    public static class Subs {
        /**
         * Static, so the BA's static subs can reach them; the fixture constructor empties both.
         */
        static final java.util.List<String> calls = new ArrayList<>();
        static final java.util.List<Sticker> stickers = new ArrayList<>();

        static void record(String call, Sticker sticker) {
            calls.add(call);
            stickers.add(sticker);
        }

        /**
         * The BA finds subs by lower-case name after the leading "_", so the prefix "SV" reaches
         * these.
         */
        public static void _sv_onstickeradded(Sticker s) { record("added", s); }
        public static void _sv_onstickerclicked(Sticker s) { record("clicked", s); }
        public static void _sv_onstickerdeleted(Sticker s) { record("deleted", s); }
        public static void _sv_onstickerdragfinished(Sticker s) { record("dragfinished", s); }
        public static void _sv_onstickerzoomfinished(Sticker s) { record("zoomfinished", s); }
        public static void _sv_onstickerflipped(Sticker s) { record("flipped", s); }
        public static void _sv_onstickerdoubletapped(Sticker s) { record("doubletapped", s); }
        /**
         * What an empty prefix would name ("_" + "" + "_" + event); kept so any such raise shows
         * up in calls.
         */
        public static void __onstickeradded(Sticker s) { record("unprefixed added", s); }
        public static void __onstickerclicked(Sticker s) { record("unprefixed clicked", s); }
        public static void __onstickerdeleted(Sticker s) { record("unprefixed deleted", s); }
        public static void __onstickerdragfinished(Sticker s) { record("unprefixed dragfinished", s); }
        public static void __onstickerflipped(Sticker s) { record("unprefixed flipped", s); }
    }

    /**
     * Sticker positions in the tests are worked out from this 400 x 300 size.
     */
    static final int W = 400, H = 300;
    final Activity activity;
    final BALayout root;
    final BA ba;

    StickerFixture() {
        Subs.calls.clear();
        Subs.stickers.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new BALayout(activity);
        activity.setContentView(root);
        // The process BA holds Subs' sub table; the activity BA below hands its events to it.
        BA processBA = new BA(activity.getApplicationContext(), null, null, "com.altavio.vbm", Subs.class.getName());
        processBA.loadHtSubs(Subs.class);
        ba = new BA(activity, root, processBA, "com.altavio.vbm", Subs.class.getName());
    }

    /** A sticker view of W x H at the top left of the activity, initialised with the prefix. */
    Mellalix_StickerView stickerView(String prefix) {
        Mellalix_StickerView sv = new Mellalix_StickerView();
        sv.Initialize(ba, prefix);
        root.addView(sv.getObject(), new BALayout.LayoutParams(0, 0, W, H));
        // Lets the layout pass run so the view has its W x H before it is used.
        idle();
        return sv;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture sticker of w x h whose left half is left and right half is right, made as storymaker does. */
    static Sticker picture(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) b.setPixel(x, y, x < w / 2 ? left : right);
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(b);
        Mellalix_DrawableSticker d = new Mellalix_DrawableSticker();
        d.Initialize(bw);
        return (Sticker) AbsObjectWrapper.ConvertToWrapper(new Sticker(), (com.xiaopo.flying.sticker.Sticker) d.getObject());
    }

    static boolean near(int color, int expected) {
        // Alpha above 200 and each channel within 30 of expected allows for anti-aliasing and
        // filtering.
        return Color.alpha(color) > 200 && Math.abs(Color.red(color) - Color.red(expected)) < 30
                && Math.abs(Color.green(color) - Color.green(expected)) < 30
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 30;
    }
}
