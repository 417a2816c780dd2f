// Stand-in for the sticker library: the view that keeps stickers in layers, draws them and moves them by touch.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    // Position flags of addSticker(sticker, position); flip directions.
    private static final int CENTER = 1, TOP = 2, LEFT = 4, RIGHT = 8, BOTTOM = 16;
    private static final int FLIP_HORIZONTALLY = 1, FLIP_VERTICALLY = 2;
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker current;
    private boolean locked, constrained, showBorder = true, showIcons = true, exporting;
    private int minClickDelayTime = 200;

    private int mode = NONE;
    private BitmapStickerIcon activeIcon;
    private final Matrix downMatrix = new Matrix();
    private float downX, downY, pivotX, pivotY, oldDistance, oldAngle;
    private boolean moved;
    private long lastClickTime;
    private Sticker lastClicked;

    public StickerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public List<BitmapStickerIcon> getIcons() {
        return icons;
    }

    /** Delete (left top), flip (right top) and zoom-and-rotate (right bottom) handles. */
    public void configDefaultIcons() {
        // These handles are plain coloured circles in this stub, unlike the library, whose default
        // icons draw its own close, flip and scale images.
        float r = 12 * getResources().getDisplayMetrics().density;
        icons = new ArrayList<>();
        icons.add(new BitmapStickerIcon(oval(0xFFE53935), BitmapStickerIcon.LEFT_TOP, BitmapStickerIcon.DELETE, r));
        icons.add(new BitmapStickerIcon(oval(0xFF43A047), BitmapStickerIcon.RIGHT_TOP, BitmapStickerIcon.FLIP, r));
        icons.add(new BitmapStickerIcon(oval(0xFF1E88E5), BitmapStickerIcon.RIGHT_BOTTOM, BitmapStickerIcon.ZOOM, r));
        invalidate();
    }

    private static ShapeDrawable oval(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, CENTER);
    }

    /** position: CENTER 1, TOP 2, LEFT 4, RIGHT 8, BOTTOM 16, or'ed; the sticker is scaled down to fit the view. */
    public void addSticker(Sticker sticker, int position) {
        sticker.pendingPosition = position;
        if (getWidth() > 0 && getHeight() > 0) place(sticker);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    private void place(Sticker s) {
        int position = s.pendingPosition;
        float sw = Math.max(s.getWidth(), 1), sh = Math.max(s.getHeight(), 1);
        // Here a sticker is only shrunk to fit the whole view, and a TOP, LEFT, RIGHT or BOTTOM
        // flag puts it flush against that edge. The library instead scales to half the fitting
        // size, up as well as down, and places the sticker a quarter or three quarters across the
        // free space. For a 2000 by 1000 sticker in a 1000 by 1000 view, the scale is 0.5 here and
        // 0.25 there.
        float scale = Math.min(1f, Math.min(getWidth() / sw, getHeight() / sh));
        sw *= scale;
        sh *= scale;
        float x = (position & LEFT) != 0 ? 0 : (position & RIGHT) != 0 ? getWidth() - sw : (getWidth() - sw) / 2;
        float y = (position & TOP) != 0 ? 0 : (position & BOTTOM) != 0 ? getHeight() - sh : (getHeight() - sh) / 2;
        s.matrix.reset();
        s.matrix.postScale(scale, scale);
        s.matrix.postTranslate(x, y);
        s.pendingPosition = -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        for (Sticker s : stickers) {
            if (s.pendingPosition != -1) place(s);
        }
    }

    public boolean replace(Sticker sticker) {
        return replace(sticker, true);
    }

    /** Puts sticker in the current sticker's layer; keeps its place and size when needStayState. */
    public boolean replace(Sticker sticker, boolean needStayState) {
        int index = stickers.indexOf(current);
        if (index < 0 || sticker == null) return false;
        if (needStayState) {
            sticker.matrix.set(current.matrix);
            float k = current.getWidth() / (float) Math.max(sticker.getWidth(), 1);
            sticker.matrix.preScale(k, k);
            sticker.pendingPosition = -1;
        } else {
            sticker.pendingPosition = CENTER;
            if (getWidth() > 0 && getHeight() > 0) place(sticker);
        }
        stickers.set(index, sticker);
        current = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) return false;
        if (current == sticker) current = null;
        if (listener != null) listener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(current);
    }

    public void removeAllStickers() {
        // Nothing is released here, unlike the library, which also calls release on the selected
        // sticker before clearing it.
        stickers.clear();
        current = null;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** True when no sticker is selected. */
    public boolean isNoneSticker() {
        return current == null;
    }

    public float[] getStickerPoints(Sticker sticker) {
        float[] points = new float[8];
        getStickerPoints(sticker, points);
        return points;
    }

    /** Corners on the view: left-top, right-top, left-bottom, right-bottom, x and y each. */
    public void getStickerPoints(Sticker sticker, float[] dst) {
        if (sticker != null) sticker.mappedPoints(dst);
    }

    public int getMinClickDelayTime() {
        return minClickDelayTime;
    }

    public void setMinClickDelayTime(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }

    /** direction: 1 horizontally, 2 vertically (or'ed); mirrors the sticker about its centre. */
    public void flip(Sticker sticker, int direction) {
        if (sticker == null) return;
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        if ((direction & FLIP_HORIZONTALLY) != 0) sticker.matrix.preScale(-1, 1, cx, cy);
        if ((direction & FLIP_VERTICALLY) != 0) sticker.matrix.preScale(1, -1, cx, cy);
        if (listener != null) listener.onStickerFlipped(sticker);
        invalidate();
    }

    public void flipCurrentSticker(int direction) {
        flip(current, direction);
    }

    /** Moves the sticker of layer oldPos to layer newPos (0 is the bottom). */
    public void sendToLayer(int oldPos, int newPos) {
        if (oldPos < 0 || oldPos >= stickers.size() || newPos < 0 || newPos >= stickers.size()) return;
        stickers.add(newPos, stickers.remove(oldPos));
        invalidate();
    }

    public void swapLayers(int oldPos, int newPos) {
        if (oldPos < 0 || oldPos >= stickers.size() || newPos < 0 || newPos >= stickers.size()) return;
        Collections.swap(stickers, oldPos, newPos);
        invalidate();
    }

    public void bringToFrontCurrentSticker() {
        if (current != null && stickers.remove(current)) {
            stickers.add(current);
            invalidate();
        }
    }

    /** A locked view ignores touches and draws no border or icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /** A constrained view keeps the centre of a dragged sticker inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public boolean isConstrained() {
        return constrained;
    }

    public void ShowBorder(boolean show) {
        showBorder = show;
    }

    public void ShowIcon(boolean show) {
        showIcons = show;
    }

    public boolean getIsShowBorder() {
        return showBorder;
    }

    public boolean getshowIcons() {
        return showIcons;
    }

    /** The view and its stickers, without border and icons. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The selected sticker stays selected here, and only the exporting flag hides its border
        // and icons, unlike the library, which clears the selection before drawing the bitmap.
        exporting = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            exporting = false;
        }
        return bitmap;
    }

    /** Writes createBitmap() as a PNG. */
    public void save(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            createBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) s.draw(canvas);
        if (exporting || locked || current == null) return;
        float[] p = getStickerPoints(current);
        if (showBorder) {
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) icon.drawAt(canvas, p[2 * icon.corner], p[2 * icon.corner + 1]);
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null || !showIcons) return null;
        float[] p = getStickerPoints(current);
        for (BitmapStickerIcon icon : icons) {
            if (icon.hit(x, y, p[2 * icon.corner], p[2 * icon.corner + 1])) return icon;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(ev);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && mode == DRAG && ev.getPointerCount() == 2) {
                    mode = ZOOM;
                    downMatrix.set(current.matrix);
                    pivotX = (ev.getX(0) + ev.getX(1)) / 2;
                    pivotY = (ev.getY(0) + ev.getY(1)) / 2;
                    oldDistance = distance(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                    oldAngle = angle(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && current != null && listener != null) listener.onStickerZoomFinished(current);
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private boolean onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        moved = false;
        activeIcon = findIcon(downX, downY);
        if (activeIcon != null) {
            mode = ICON;
            float[] c = current.mappedCenter();
            pivotX = c[0];
            pivotY = c[1];
            oldDistance = distance(pivotX, pivotY, downX, downY);
            oldAngle = angle(pivotX, pivotY, downX, downY);
        } else {
            current = findSticker(downX, downY);
            invalidate();
            if (current == null) {
                mode = NONE;
                return false;
            }
            mode = DRAG;
        }
        downMatrix.set(current.matrix);
        return true;
    }

    private void onMove(MotionEvent ev) {
        if (current == null || mode == NONE) return;
        float x = ev.getX(), y = ev.getY();
        if (!moved && distance(downX, downY, x, y) < touchSlop && mode != ZOOM) return;
        moved = true;
        current.matrix.set(downMatrix);
        if (mode == DRAG) {
            current.matrix.postTranslate(x - downX, y - downY);
            if (constrained) constrain(current);
        } else if (mode == ZOOM && ev.getPointerCount() >= 2) {
            float k = distance(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1)) / Math.max(oldDistance, 1);
            current.matrix.postScale(k, k, pivotX, pivotY);
            current.matrix.postRotate(angle(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1)) - oldAngle, pivotX, pivotY);
        } else if (mode == ICON && activeIcon.action == BitmapStickerIcon.ZOOM) {
            float k = distance(pivotX, pivotY, x, y) / Math.max(oldDistance, 1);
            current.matrix.postScale(k, k, pivotX, pivotY);
            current.matrix.postRotate(angle(pivotX, pivotY, x, y) - oldAngle, pivotX, pivotY);
        }
        invalidate();
    }

    private void onUp(MotionEvent ev) {
        Sticker s = current;
        int was = mode;
        mode = NONE;
        if (s == null) return;
        if (was == DRAG) {
            if (moved) {
                if (listener != null) listener.onStickerDragFinished(s);
            } else {
                if (listener != null) listener.onStickerClicked(s);
                if (s == lastClicked && ev.getEventTime() - lastClickTime < minClickDelayTime && listener != null) {
                    listener.onStickerDoubleTapped(s);
                }
                lastClicked = s;
                lastClickTime = ev.getEventTime();
            }
        } else if (was == ZOOM) {
            if (listener != null) listener.onStickerZoomFinished(s);
        } else if (was == ICON) {
            if (activeIcon.action == BitmapStickerIcon.ZOOM) {
                if (moved && listener != null) listener.onStickerZoomFinished(s);
            } else if (activeIcon.hit(ev.getX(), ev.getY(), downX, downY)) {
                if (activeIcon.action == BitmapStickerIcon.DELETE) remove(s);
                else flip(s, FLIP_HORIZONTALLY);
            }
        }
    }

    private void constrain(Sticker s) {
        float[] c = s.mappedCenter();
        float dx = c[0] < 0 ? -c[0] : c[0] > getWidth() ? getWidth() - c[0] : 0;
        float dy = c[1] < 0 ? -c[1] : c[1] > getHeight() ? getHeight() - c[1] : 0;
        s.matrix.postTranslate(dx, dy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
