// Stand-in for the sticker library: a handle drawn at a corner of the current sticker (delete, zoom or flip).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {
    static final int LEFT_TOP = 0, RIGHT_TOP = 1, RIGHT_BOTTOM = 3; // indexes into the mapped corner points
    static final int DELETE = 0, ZOOM = 1, FLIP = 2;

    final int corner;
    final int action;
    final float radius;

    BitmapStickerIcon(Drawable drawable, int corner, int action, float radius) {
        super(drawable);
        this.corner = corner;
        this.action = action;
        this.radius = radius;
    }

    void drawAt(Canvas canvas, float cx, float cy) {
        getDrawable().setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
        getDrawable().draw(canvas);
    }

    boolean hit(float px, float py, float cx, float cy) {
        float dx = px - cx, dy = py - cy;
        return dx * dx + dy * dy <= radius * radius;
    }
}
