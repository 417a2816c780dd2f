// Stand-in for the sticker library: a sticker drawing text over a background drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private Rect textRect;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSizePixels;
    private float minTextSizePixels;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1f;

    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        if (drawable == null) drawable = context.getDrawable(R.drawable.sticker_transparent_background);
        setDrawable(drawable);
        maxTextSizePixels = sp(32);
        minTextSizePixels = sp(6);
        textPaint.setTextSize(maxTextSizePixels);
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        textRect = new Rect(0, 0, getWidth(), getHeight());
    }

    /** The text is laid out inside region (in the drawable's coordinates). */
    public void setDrawable(Drawable drawable, Rect region) {
        this.drawable = drawable;
        textRect = new Rect(region);
    }

    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** Size in sp; also the text size used until resizeText runs. */
    public void setMaxTextSize(float size) {
        maxTextSizePixels = sp(size);
        textPaint.setTextSize(maxTextSizePixels);
    }

    /** Size in sp. */
    public void setMinTextSize(float size) {
        minTextSizePixels = sp(size);
    }

    public float getMinTextSizePixels() {
        return minTextSizePixels;
    }

    public void setLineSpacing(float add, float multiplier) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = multiplier;
    }

    private StaticLayout layout(float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        String s = text == null ? "" : text;
        return StaticLayout.Builder.obtain(s, 0, s.length(), paint, Math.max(textRect.width(), 1))
                .setAlignment(alignment).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(true).build();
    }

    private boolean fits(StaticLayout l) {
        if (l.getHeight() > textRect.height()) return false;
        for (int i = 0; i < l.getLineCount() - 1; i++) {
            // A word longer than the width is broken inside; count that as not fitting.
            if (!Character.isWhitespace(l.getText().charAt(l.getLineEnd(i) - 1))) return false;
        }
        return true;
    }

    /** Picks the largest text size between min and max at which the text fits the text area. */
    public void resizeText() {
        // This stub steps down 1 pixel at a time and also rejects a size that breaks a word across
        // lines. At the minimum size it just clips text that still overflows, unlike the library,
        // which steps by 2 pixels, checks height only and ellipsizes the text.
        float size = maxTextSizePixels;
        while (size > minTextSizePixels && !fits(layout(size))) size -= 1f;
        textPaint.setTextSize(Math.max(size, minTextSizePixels));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        StaticLayout l = layout(textPaint.getTextSize());
        canvas.save();
        canvas.clipRect(textRect);
        canvas.translate(textRect.left, textRect.top + Math.max(0, (textRect.height() - l.getHeight()) / 2f));
        l.draw(canvas);
        canvas.restore();
    }

    public void release() {
        drawable = null;
    }
}
