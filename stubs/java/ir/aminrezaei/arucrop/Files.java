// Stand-in for the ARUCrop library: turns a picked or cropped URI into a file path and decodes picture files.
package ir.aminrezaei.arucrop;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class Files {
    /** The file behind a file URI, or a copy of a content URI in the cache dir named copyName. */
    static String pathOf(Uri uri, String copyName) throws Exception {
        if (uri == null) throw new IllegalArgumentException("no picture URI");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        java.io.File target = new java.io.File(BA.applicationContext.getCacheDir(), copyName);
        try (InputStream in = BA.applicationContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) throw new java.io.FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return target.getPath();
    }

    /** The picture in the file (null when it is not one); options may be null. */
    static Bitmap decode(String path, BitmapFactory.Options options) throws java.io.IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
