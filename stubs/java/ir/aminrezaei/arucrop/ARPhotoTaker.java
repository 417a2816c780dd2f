// Stand-in for the ARUCrop library: writes a camera result to a file.
package ir.aminrezaei.arucrop;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class ARPhotoTaker {
    /** Writes the photo of a camera result (its "data" bitmap, or the picture its URI names) to path. */
    public void writeToPath(Object intent, String path) throws Exception {
        Intent data = (Intent) intent;
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) {
            String picked = Files.pathOf(data.getData(), "arphoto.tmp");
            photo = Files.decode(picked, null);
            if (photo == null) throw new java.io.IOException("not a picture: " + picked);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            photo.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    100, out);
        }
    }
}
