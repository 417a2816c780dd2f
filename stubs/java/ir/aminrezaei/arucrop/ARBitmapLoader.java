// Stand-in for the ARUCrop library: loads a picture URI off the main thread and raises <event>_onbitmaploaded.
package ir.aminrezaei.arucrop;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ARBitmapLoader {
    /** Raises <event>_onbitmaploaded(tag, bitmap, exif, path) on the BA; a picture that does not load raises nothing. */
    public void LoadUriBitmap(final BA ba, String eventName, Object uri, final Object tag) {
        if (!(uri instanceof Uri)) throw new IllegalArgumentException("not a picture URI: " + uri);
        final String event = eventName.toLowerCase(BA.cul) + "_onbitmaploaded";
        final Uri source = (Uri) uri;
        new Thread(() -> {
            try {
                String path = Files.pathOf(source, "arloaded.img");
                Bitmap bitmap = Files.decode(path, null);
                if (bitmap == null) throw new java.io.IOException("not a picture: " + path);
                CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
                wrapper.setObject(bitmap);
                ARExifInfo exif = new ARExifInfo();
                try (java.io.InputStream in = new java.io.FileInputStream(path)) {
                    exif.setObject(new ExifInterface(in));
                } catch (Exception e) {
                    // no EXIF data
                }
                BA.handler.post(() -> ba.raiseEvent2(this, true, event, false, tag, wrapper, exif, path));
            } catch (Exception e) {
                BA.LogInfo("LoadUriBitmap: " + e);
            }
        }, "bitmap-loader").start();
    }
}
