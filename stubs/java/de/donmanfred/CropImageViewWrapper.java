// Stand-in for the CropImageView library: shows a bitmap with a crop frame a finger can move, and crops it.
package de.donmanfred;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Shows a bitmap fitted to the view, draws a white frame over it that a drag moves (kept inside
 * the bitmap), and crops the bitmap to that frame. Unlike the CropImageView library, where handles
 * on the corners and edges also resize the frame, here the frame only moves. It keeps the size it
 * got from the whole picture or, when fixed, from the largest centred square.
 */
public class CropImageViewWrapper extends AbsObjectWrapper<CropImageViewWrapper.CropView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new CropView(ba.context));
    }

    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
    }

    public void setImageBitmap(Bitmap bitmap) {
        getObject().setBitmap(bitmap);
    }

    /** True keeps the frame square. */
    public void setFixedAspectRatio(boolean fixed) {
        getObject().fixed = fixed;
        getObject().resetFrame();
    }

    /** The part of the bitmap inside the frame. */
    public Bitmap getCroppedImage() {
        return getObject().crop();
    }

    /** The image view: the frame starts at the whole picture (the largest centred square when fixed) and follows a drag. */
    public static class CropView extends ImageView {
        private Bitmap bitmap;
        boolean fixed;
        private final Rect frame = new Rect();
        private float lastX, lastY;
        private final Paint border = new Paint();

        CropView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(3);
        }

        void setBitmap(Bitmap b) {
            bitmap = b;
            setImageBitmap(b);
            resetFrame();
        }

        void resetFrame() {
            if (bitmap == null) return;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixed) {
                int side = Math.min(w, h);
                frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            } else {
                frame.set(0, 0, w, h);
            }
            invalidate();
        }

        Bitmap crop() {
            return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null) return;
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) return false;
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                float[] move = {event.getX() - lastX, event.getY() - lastY};
                inverse.mapVectors(move);
                int dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, Math.round(move[0])));
                int dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, Math.round(move[1])));
                frame.offset(dx, dy);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
