// Stand-in for the Glide wrapper library: request options, here the scale type of the loaded image.
package com.glide;

import android.widget.ImageView;

public class Hitex_RequestOptions {
    ImageView.ScaleType scaleType;

    public Hitex_RequestOptions Initialize() {
        scaleType = null;
        return this;
    }

    public Hitex_RequestOptions CenterCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public Hitex_RequestOptions FitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public Hitex_RequestOptions CenterInside() {
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }
}
