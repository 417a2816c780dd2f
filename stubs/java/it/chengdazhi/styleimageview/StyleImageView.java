// Stand-in for the style image library: an ImageView drawn through a colour matrix (mode, brightness, contrast, saturation).
package it.chengdazhi.styleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public class StyleImageView extends ImageView {
    private int mode = -1;
    private int brightness;
    private float contrast = 1f;
    private float saturation = 1f;
    private boolean animationEnabled;
    private long animationDuration;

    public StyleImageView(Context context) {
        super(context);
    }

    /** The setters keep values; updateStyle applies them. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** -255 to 255, added to each colour. */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    /** 1 keeps the image; larger spreads colours away from mid grey. */
    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getContrast() {
        return contrast;
    }

    /** 1 keeps the image; 0 is grey. */
    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    public void updateStyle() {
        setColorFilter(new ColorMatrixColorFilter(Styler.matrix(mode, brightness, contrast, saturation)));
    }

    /** Back to the plain image and the default values. */
    public void clearStyle() {
        mode = -1;
        brightness = 0;
        contrast = 1f;
        saturation = 1f;
        clearColorFilter();
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void enableAnimation(long duration) {
        enableAnimation(duration, null);
    }

    /**
     * The interpolator is ignored and no change is animated here, unlike StyleImageView, which
     * animates style changes over the duration with it.
     */
    public void enableAnimation(long duration, Interpolator interpolator) {
        animationEnabled = true;
        animationDuration = duration;
    }

    public void disableAnimation() {
        animationEnabled = false;
    }

    /** Styles change at once here, so the listener is never called. */
    public void setAnimationListener(Styler.AnimationListener listener) {
    }

    /** The image with the applied style, at its own size; null without an image. */
    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d == null ? null : getBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    /** The image with the applied style, scaled to width x height. */
    public Bitmap getBitmap(int width, int height) {
        Drawable d = getDrawable();
        if (d == null) return null;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ImageView has put the applied colour filter on its drawable, so drawing it gives the styled pixels.
        Rect bounds = d.copyBounds();
        d.setBounds(0, 0, width, height);
        d.draw(new Canvas(out));
        d.setBounds(bounds);
        return out;
    }
}
