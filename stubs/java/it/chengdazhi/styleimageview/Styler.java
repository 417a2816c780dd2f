// Stand-in for the style image library: builds the colour matrix of a style (mode, brightness, contrast, saturation).
package it.chengdazhi.styleimageview;

import android.graphics.ColorMatrix;

public class Styler {
    /** Listener type of StyleImageView.setAnimationListener; styles change at once here, so it is never called. */
    public interface AnimationListener {
    }

    /** mode -1 none, 0 saturation only, 1 grey scale, 2 invert, 3 RGB to BGR, 4 sepia, 5 black and white,
     *  6 bright, 7 vintage pinhole, 8 kodachrome, 9 technicolor; then saturation, contrast and brightness. */
    static ColorMatrix matrix(int mode, int brightness, float contrast, float saturation) {
        ColorMatrix m = new ColorMatrix(modeArray(mode));
        ColorMatrix s = new ColorMatrix();
        s.setSaturation(saturation);
        m.postConcat(s);
        float offset = 128 * (1 - contrast) + brightness;
        m.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        return m;
    }

    private static float[] modeArray(int mode) {
        switch (mode) {
            case 1: return rows(0.30f, 0.59f, 0.11f, 0, 0.30f, 0.59f, 0.11f, 0, 0.30f, 0.59f, 0.11f, 0);
            case 2: return rows(-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255);
            case 3: return rows(0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0);
            case 4: return rows(0.39f, 0.77f, 0.19f, 0, 0.35f, 0.69f, 0.17f, 0, 0.27f, 0.53f, 0.13f, 0);
            case 5: return rows(1.5f, 1.5f, 1.5f, -255, 1.5f, 1.5f, 1.5f, -255, 1.5f, 1.5f, 1.5f, -255);
            case 6: return rows(1.2f, 0, 0, 30, 0, 1.2f, 0, 30, 0, 0, 1.2f, 30);
            case 7: return rows(0.6f, 0.3f, 0.1f, 20, 0.2f, 0.6f, 0.1f, 10, 0.2f, 0.2f, 0.5f, 0);
            case 8: return rows(1.3f, -0.1f, -0.1f, 10, -0.1f, 1.2f, -0.1f, 0, -0.2f, -0.1f, 1.2f, -10);
            case 9: return rows(1.4f, -0.3f, -0.1f, -20, -0.2f, 1.3f, -0.1f, 0, -0.2f, -0.3f, 1.5f, -10);
            default: return rows(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
        }
    }

    /** Three colour rows (r, g, b weights and offset each); alpha is kept. */
    private static float[] rows(float... v) {
        return new float[]{v[0], v[1], v[2], 0, v[3], v[4], v[5], v[6], 0, v[7], v[8], v[9], v[10], 0, v[11], 0, 0, 0, 1, 0};
    }
}
