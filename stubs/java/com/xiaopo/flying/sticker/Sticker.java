// Stand-in for the sticker library: the base of every sticker, its drawable and its placement matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    /** Where StickerView puts it once the view has a size (position flags); -1 once placed. */
    int pendingPosition = -1;

    public abstract Drawable getDrawable();

    /**
     * Negative intrinsic sizes and a null drawable give 0 here; the library returns the drawable's
     * intrinsic size unchanged.
     */
    public int getWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicWidth(), 0);
    }

    public int getHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicHeight(), 0);
    }

    /** Rotation of the sticker in degrees, read from its matrix. */
    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    /** Draws the sticker in its own coordinates (0,0 to width,height); the view applies the matrix. */
    protected abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners on the view: left-top, right-top, left-bottom, right-bottom (x, y each). */
    void mappedPoints(float[] dst) {
        float w = getWidth(), h = getHeight();
        float[] src = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(dst, src);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return new RectF(0, 0, getWidth(), getHeight()).contains(p[0], p[1]);
    }

    float[] mappedCenter() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }
}
