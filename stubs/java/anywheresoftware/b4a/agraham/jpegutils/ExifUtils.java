// Stand-in for the JpegUtils library: reads EXIF tags of a JPEG file through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String file) throws java.io.IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(new java.io.File(dir, file))) {
            exif = new ExifInterface(in);
        }
    }

    /** The tag's value as text, or null when the file has no such tag. */
    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
