package com.altavio.vbm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the server stand-in and the app,
 * waits for the home screen's story and post rows, prints the texts on screen and writes
 * target/screen.png.
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host h = Host.start();
        // Waiting for both rows first keeps the printout and screenshot from catching an empty
        // home screen.
        h.await(() -> StartTest.rowsFilled(), "story and post rows filled from the server");
        h.settle(2000);
        System.out.println("Server: " + Host.server.baseUrl() + "   screen: " + h.top().getClass().getSimpleName());
        View root = h.top().getWindow().getDecorView();
        for (String t : Host.texts(root))
            System.out.println("  | " + t.replace('\n', ' '));
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window
        // at the density set in @Config.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screen.png");
        // Creates target/ when it does not exist yet; FileOutputStream fails if the folder is
        // missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }
}
