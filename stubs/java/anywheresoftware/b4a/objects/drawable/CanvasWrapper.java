// Stand-in for B4A's runtime: Canvas, drawing on a mutable bitmap (with Bitmap, Rect and Path wrappers).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    /** The Android canvas; code reaches it by reflection under this name. */
    public Canvas canvas;
    private Bitmap bitmap;

    /**
     * Draws on a new bitmap of the view's size that starts with the view's current look and then
     * replaces it: an ImageView shows it as its image, any other view as its background.
     */
    public void Initialize(View view) {
        int w = Math.max(1, view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width);
        int h = Math.max(1, view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height);
        Initialize2(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.setBackground(null);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    /** Draws on the given bitmap, which must be mutable. */
    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, p);
    }

    /** src null draws the whole bitmap; it is scaled into dest. */
    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
        canvas.drawBitmap(bitmap, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public void ClipPath(Path path) {
        canvas.clipPath(path);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads a file; dir may be the assets dir. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("not a bitmap: " + fileName);
                setObject(b);
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** Compresses into out and leaves it open. */
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }

        /** A new bitmap of width x height, or the largest that fits in it with the same ratio. */
        public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float r = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * r;
                height = b.getHeight() * r;
            }
            BitmapWrapper out = new BitmapWrapper();
            out.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
            return out;
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        /** A new path starting at (x, y). */
        public void Initialize(float x, float y) {
            setObject(new Path());
            getObject().moveTo(x, y);
        }
    }
}
