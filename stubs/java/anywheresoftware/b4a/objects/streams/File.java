// Stand-in for B4A's runtime: file keywords over the app's folders and its assets.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * getDirAssets() is a marker folder read from the app's assets (asset names are stored lower-case,
 * so a missing name is retried lower-case); "ContentDir" opens a content:// uri given as file name.
 */
public class File {
    private static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String Combine(String dir, String file) {
        return new java.io.File(dir, file).toString();
    }

    public static boolean Exists(String dir, String file) {
        if (!ASSETS.equals(dir) && !CONTENT.equals(dir))
            return new java.io.File(dir, file).exists();
        try (InputStream in = open(dir, file)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String file) {
        return new java.io.File(dir, file).delete();
    }

    public static String ReadString(String dir, String file) throws IOException {
        try (InputStream in = open(dir, file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Copy2(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static void WriteString(String dir, String file, String text) throws IOException {
        try (OutputStream out = OpenOutput(dir, file, false).getObject()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String file) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, file));
        return w;
    }

    /** Creates missing parent folders; append false overwrites the file. */
    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        java.io.File f = new java.io.File(dir, file);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(f, append));
        return w;
    }

    /** Copies everything, then closes the input (the output stays open). */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        } finally {
            in.close();
        }
    }

    private static InputStream open(String dir, String file) throws IOException {
        if (CONTENT.equals(dir)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(file));
            if (in == null)
                throw new IOException("Cannot open " + file);
            return in;
        }
        if (!ASSETS.equals(dir))
            return new FileInputStream(new java.io.File(dir, file));
        try {
            return BA.applicationContext.getAssets().open(file);
        } catch (IOException e) {
            return BA.applicationContext.getAssets().open(file.toLowerCase(BA.cul));
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
