// Stand-in for the RSImageProcessing library: rotating and scaling bitmaps.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RSImageProcessing {
    public void Initialize() {
    }

    /** The bitmap turned clockwise by degrees. */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap createScaledBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
