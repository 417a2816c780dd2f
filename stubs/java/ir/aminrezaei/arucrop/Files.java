// Stand-in for the ARUCrop library: turns a picked or cropped URI into a file path and decodes picture files.
package ir.aminrezaei.arucrop;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;

import java.io.FileInputStream;
import java.io.InputStream;

class Files {
    /** The file behind a file URI, or a copy of a content URI in the cache dir named copyName. */
    static String pathOf(Uri uri, String copyName) throws Exception {
        if (uri == null) throw new IllegalArgumentException("no picture URI");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        java.io.File target = new java.io.File(BA.applicationContext.getCacheDir(), copyName);
        Phone.ContentChooser.copy(uri, target);
        return target.getPath();
    }

    /** The picture in the file (null when it is not one); options may be null. */
    static Bitmap decode(String path, BitmapFactory.Options options) throws java.io.IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
