/*
 * Robolectric tests that open the picture editor from the home screen and drive its picturechooser
 * (a._pc) through gallery picks, camera frames, cropping, downloads and its bitmap helpers. Every
 * test calls open() first, which sets the shared fields h and a that the other helpers use. A pick
 * runs from a click on "+" to a chooser intent recorded in h.external, which answer() completes;
 * the editor then copies the file to internal temp.jpg and shows the picture upright as pnlimage's
 * background, which shown() reads. picture() and marked() make and detect a red corner, so each
 * check can tell where that corner ended up.
 */
package com.altavio.vbm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import b4a.exampleddd.picturechooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The picture editor (actpictureshow) and the picturechooser class, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    Host h;
    actpictureshow a;

    void open() throws Exception {
        h = Host.start();
        StoriTest.click(h, stori.mostCurrent._clickeditor.getObject());
        // The editor counts as open only once its chooser exists and the chooser's _p2 panel is
        // initialized.
        h.await(() -> actpictureshow.mostCurrent != null && actpictureshow.mostCurrent._pc != null
                && actpictureshow.mostCurrent._pc._p2.IsInitialized(), "editor open");
        a = actpictureshow.mostCurrent;
        h.settle(50);
    }

    /** A 400 x 300 blue JPEG, red in its top-left quarter, with the EXIF orientation when not 0. */
    File picture(int orientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        // The clip confines the red fill to the top-left 200 x 150 quarter.
        c.clipRect(0, 0, 200, 150);
        c.drawColor(Color.RED);
        // The file name depends only on the orientation, so two calls with the same value rewrite
        // the same file.
        File f = new File(h.app.getCacheDir(), "pick" + orientation + ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
        if (orientation != 0) {
            ExifInterface e = new ExifInterface(f.getPath());
            e.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            e.saveAttributes();
        }
        return f;
    }

    /** The quarters (tl, tr, bl, br) whose centre is red or white: where the marked corner went. */
    static String marked(Bitmap b) {
        String out = "";
        String[] names = {"tl", "tr", "bl", "br"};
        for (int q = 0; q < 4; q++)
            if (Color.red(b.getPixel(b.getWidth() * (1 + 2 * (q % 2)) / 4, b.getHeight() * (1 + 2 * (q / 2)) / 4)) > 200)
                out += names[q];
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when there is
     * none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    void click(View root, String text) {
        StoriTest.click(h, find(root, text));
    }

    View root() {
        return a.getWindow().getDecorView();
    }

    /** The picture in the picture area (pnlimage's background). */
    Bitmap shown() {
        // Null while pnlimage has no bitmap background, as before any picture is shown.
        return a._pnlimage.getObject().getBackground() instanceof BitmapDrawable
                ? ((BitmapDrawable) a._pnlimage.getObject().getBackground()).getBitmap() : null;
    }

    /** The picture shown in the area has the ratio w:h (to a pixel) and fills the area on one side. */
    static void fitted(View area, Bitmap b, int w, int h) {
        // Compares b.width × h with b.height × w, allowing max(w, h): one pixel off in width moves
        // the left side by h, one off in height moves the right side by w. For w:h = 300:400 a 450
        // x 600 bitmap gives 180000 on both sides.
        assertEquals((double) b.getWidth() * h, (double) b.getHeight() * w, Math.max(w, h));
        // At least one side must match the area exactly, so the picture is scaled to fit and not
        // just kept at the right ratio.
        assertTrue(b.getWidth() == area.getWidth() || b.getHeight() == area.getHeight());
    }

    /** The picture as it is drawn on screen: the centre of the picture area, at the shown picture's size. */
    Bitmap drawn() {
        View v = a._pnlimage.getObject();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        Bitmap p = shown();
        // The crop takes the picture as drawn centred; halving the spare width and height gives
        // its top-left corner.
        return Bitmap.createBitmap(b, (b.getWidth() - p.getWidth()) / 2, (b.getHeight() - p.getHeight()) / 2, p.getWidth(), p.getHeight());
    }

    /** Answers the gallery chooser that the last click started. */
    void answer(int code, File f) {
        // Only the most recent external intent is answered, and it must be a chooser.
        Intent asked = h.external.get(h.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        // A null file sends no data intent, as a cancelled pick does.
        shadowOf(a).receiveResult(asked, code, f == null ? null : new Intent().setData(Uri.fromFile(f)));
    }

    Bitmap pickAndWait(File f) {
        Bitmap before = shown();
        click(root(), "+");
        answer(Activity.RESULT_OK, f);
        // The wait compares bitmap identity, so it ends once a new Bitmap object is shown.
        h.await(() -> shown() != before, "picture shown");
        return shown();
    }

    @Test
    public void layoutPutsHeaderButtonsAsEqualSquares() throws Exception {
        open();
        View add = find(root(), "+"), fab = find(root(), "دوربین"), undo = find(root(), "واگرد");
        int w = add.getWidth();
        for (View v : new View[]{add, fab, undo}) {
            assertEquals(w, v.getWidth());
            assertEquals(w, v.getHeight());
        }
        assertEquals(fab.getLeft() - add.getRight(), undo.getLeft() - fab.getRight(), 1);
    }

    @Test
    public void galleryPickIsCopiedTurnedUprightAndShown() throws Exception {
        open();
        // EXIF orientation -> where the red corner shows; no tag leaves the picture as it is
        int[] orientations = {6, 0, 3, 8};
        String[] corners = {"tr", "tl", "br", "bl"};
        for (int i = 0; i < orientations.length; i++) {
            File f = picture(orientations[i]);
            Bitmap b = pickAndWait(f);
            assertEquals(corners[i], marked(b));
            assertEquals(corners[i], marked(drawn()));
            // Orientations above 5 here (6 and 8) swap the sides, so the expected ratio is 300:400
            // instead of 400:300.
            fitted(a._pnlimage.getObject(), b, orientations[i] > 5 ? 300 : 400, orientations[i] > 5 ? 400 : 300);
            // temp.jpg matches the picked file byte for byte: the copy keeps the original, and
            // only the shown bitmap is turned.
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(StoriTest.internal("temp.jpg").toPath()));
        }
    }

    @Test
    public void cancelledOrFailedPickChangesNothing() throws Exception {
        open();
        Bitmap b = pickAndWait(picture(6));
        click(root(), "+");
        answer(Activity.RESULT_CANCELED, null);
        click(root(), "+");
        // gone.jpg is never written, so this pick names a file that does not exist.
        answer(Activity.RESULT_OK, new File(h.app.getCacheDir(), "gone.jpg"));
        h.settle(200);
        assertSame(b, shown());
        // picture(6) rewrites the same JPEG, so its size equals the earlier copy's only if
        // temp.jpg was not replaced.
        assertEquals(Files.size(picture(6).toPath()), StoriTest.internal("temp.jpg").length());
    }

    @Test
    public void cameraAsksForItsPermissionTakeShowsTurnedFrameAndCancelCloses() throws Exception {
        open();
        View panel = a._pc._pnlcamera.getObject();
        // -1 and 0 are the values of PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED.
        for (int grant : new int[]{-1, 0}) { // denied, then granted: only then the camera opens
            click(root(), "دوربین");
            assertFalse(a._pc._getvisiblecamera());
            var asked = shadowOf(a).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
            if (grant == 0)
                shadowOf(h.app).grantPermissions(Manifest.permission.CAMERA);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
            h.step();
            assertEquals(grant == 0, a._pc._getvisiblecamera());
        }
        click(panel, "بیخیال");
        // First the back camera, then the front one after a click on the panel's سلفی button; each
        // take gives a 480:640 frame and closes the camera.
        for (boolean front : new boolean[]{false, true}) {
            click(root(), "دوربین");
            assertTrue(a._pc._getvisiblecamera());
            if (front)
                click(panel, "سلفی");
            Bitmap before = shown();
            click(panel, "عکس بگیر");
            h.await(() -> shown() != before, "frame shown");
            fitted(a._pnlimage.getObject(), shown(), 480, 640);
            // The red corner lands top-right for the back camera and bottom-left for the front
            // one.
            assertEquals(front ? "bl" : "tr", marked(shown()));
            assertFalse(a._pc._getvisiblecamera());
        }
        click(root(), "دوربین");
        click(panel, "بیخیال");
        assertFalse(a._pc._getvisiblecamera());
        // the panel shown with the camera closed: take is only logged
        Bitmap last = shown();
        a._pc._setvisiblecamera(true);
        click(panel, "عکس بگیر");
        h.settle(200);
        assertSame(last, shown());
        assertTrue(a._pc._getvisiblecamera());
    }

    @Test
    public void cropModeShowsCropPanelAndHandsOverTheCrop() throws Exception {
        open();
        shadowOf(h.app).grantPermissions(Manifest.permission.CAMERA);
        View crop = a._pc._p2.getObject();
        // With crop and scale crop on, a pick goes to the crop panel and pnlimage stays empty
        // until the crop is made.
        a._pc._setcrop(true);
        a._pc._setscalecrop(true);
        click(root(), "+");
        answer(Activity.RESULT_OK, picture(6));
        h.await(() -> crop.getVisibility() == View.VISIBLE, "crop panel");
        assertNull(shown());
        // The crop image already holds the upright picture, red corner top-right for orientation
        // 6.
        Bitmap b = ((BitmapDrawable) ((ImageView) a._pc._cropimage.getObject()).getDrawable()).getBitmap();
        assertEquals("tr", marked(b));
        click(crop, "بریدن");
        h.await(() -> shown() != null, "crop shown");
        assertFalse(crop.getVisibility() == View.VISIBLE);
        // The crop comes out square, fitted to a 300:300 ratio.
        fitted(a._pnlimage.getObject(), shown(), 300, 300);
        assertEquals("tr", marked(shown()));
        // camera: the turned frame goes to the crop panel; cancel hides it and changes nothing
        Bitmap cropped = shown();
        click(root(), "دوربین");
        click(a._pc._pnlcamera.getObject(), "عکس بگیر");
        h.await(() -> crop.getVisibility() == View.VISIBLE, "crop panel");
        assertFalse(a._pc._getvisiblecamera());
        b = ((BitmapDrawable) ((ImageView) a._pc._cropimage.getObject()).getDrawable()).getBitmap();
        assertEquals(480, b.getWidth());
        // Cancelling the crop hides the panel and keeps the earlier cropped Bitmap shown.
        click(crop, "بیخیال");
        h.settle(100);
        assertFalse(crop.getVisibility() == View.VISIBLE);
        assertSame(cropped, shown());
    }

    /**
     * Minimal owner whose _pic_result2 sub records the directory and file it is given, joined into
     * one path.
     */
    public static class Owner extends B4AClass.ImplB4AClass {
        String got;

        public String _pic_result2(String dir, String file) {
            got = new File(dir, file).getPath();
            return "";
        }
    }

    @Test
    public void ownerWithResult2GetsTheFile() throws Exception {
        open();
        Owner o = new Owner();
        // The owner's BA takes the activity BA as its parent; loadHtSubs registers its subs so
        // that the chooser, given the prefix "pic", can reach _pic_result2.
        o.ba = new BA(a.activityBA, o, null, "owner");
        o.ba.loadHtSubs(Owner.class);
        String temp = StoriTest.internal("temp.jpg").getPath();
        // without a parent panel only the gallery works: the copy's place comes later
        picturechooser bare = new picturechooser();
        bare._initialize(a.activityBA, null, o, "pic");
        bare._choosefromgallery();
        h.step();
        answer(Activity.RESULT_OK, picture(6));
        h.await(() -> temp.equals(o.got), "result2");
        // crop: the owner is called at once with the cropped file
        picturechooser pc = new picturechooser();
        pc._initialize(a.activityBA, a._pnlimage, o, "pic");
        pc._setcrop(true);
        pc._choosefromgallery();
        h.step();
        answer(Activity.RESULT_OK, picture(0));
        h.await(() -> pc._p2.getVisible(), "crop panel");
        // got is cleared so that the assertion below shows the crop click itself called the owner.
        o.got = null;
        // performClick returns true only when the view has a click listener, so this also checks
        // that the crop button is wired.
        assertTrue(find(pc._p2.getObject(), "بریدن").performClick());
        assertEquals(temp, o.got);
        // The saved crop of the 400 x 300 picture is 400 wide.
        assertEquals(400, BitmapFactory.decodeFile(temp).getWidth());
    }

    @Test
    public void jobDoneFromStarterShowsDownloadedPicture() throws Exception {
        open();
        httpjob bad = new httpjob();
        // Both jobs run in the starter's process BA with the starter as their target; the tag
        // carries the file name.
        bad._initialize(starter.processBA, "bg", starter.getObject());
        bad._tag = "none.jpg";
        bad._download("https://host.example/files/images/none.jpg");
        // A picture the server does not have leaves pnlimage empty after the settle.
        h.settle(500);
        assertNull(shown());
        httpjob j = new httpjob();
        j._initialize(starter.processBA, "bg", starter.getObject());
        j._tag = "place.jpg";
        j._download("https://host.example/files/images/place.jpg");
        h.await(() -> shown() != null, "downloaded picture shown");
        // The expected ratio comes from the same file the stub server serves, read from its data
        // directory.
        Bitmap served = BitmapFactory.decodeFile("stubs/server/data/www/files/images/place.jpg");
        fitted(a._pnlimage.getObject(), shown(), served.getWidth(), served.getHeight());
        assertTrue(StoriTest.internal("place.jpg").exists());
    }

    @Test
    public void classHelpersResizeRoundRotateSaveAndCheck() throws Exception {
        open();
        picturechooser pc = a._pc;
        String dir = h.app.getCacheDir().getPath();
        BitmapWrapper bmp = Common.LoadBitmap(dir, picture(0).getName());
        assertEquals(300, pc._rotatebitmap(bmp, 90).getWidth());
        assertEquals(40, pc._resizebitmap(bmp, 40, 30).getWidth());
        pc._resizepicture(dir, "pick0.jpg", "small.jpg", 100, 50);
        assertEquals(50, BitmapFactory.decodeFile(dir + "/small.jpg").getHeight());
        for (Bitmap r : new Bitmap[]{pc._roundbitmap(bmp).getObject(), pc._roundbitmap2(bmp, 40).getObject()}) {
            assertEquals(0, Color.alpha(r.getPixel(1, 1)));
            assertEquals(255, Color.alpha(r.getPixel(r.getWidth() / 2, r.getHeight() / 2)));
        }
        // _roundbitmap's result is 200 dip wide, not the source's 400 pixels.
        assertEquals(Common.DipToCurrent(200), pc._roundbitmap(bmp).getWidth());
        pc._savebitmap(bmp, dir, "a");
        pc._savebitmap2(bmp, dir, "b");
        pc._savebitmap3(bmp, dir, "c", "png", 50);
        // The format is read back from each file's header, since the names carry no extension.
        assertEquals("image/jpeg image/png image/png", mime(dir, "a") + " " + mime(dir, "b") + " " + mime(dir, "c"));
        // The camera permission starts ungranted and becomes granted only through the shadow.
        assertFalse(pc._checkpermissioncamera());
        shadowOf(h.app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(pc._checkpermissioncamera());
    }

    static String mime(String dir, String f) {
        // inJustDecodeBounds reads only the header, which fills outMimeType without decoding
        // pixels; the type stays null when the file cannot be decoded.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dir + "/" + f, o);
        return o.outMimeType;
    }
}
