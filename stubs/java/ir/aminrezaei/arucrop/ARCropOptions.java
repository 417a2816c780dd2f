// Stand-in for the ARUCrop library: crop options, kept as the extras of the crop intent.
package ir.aminrezaei.arucrop;

import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ARCropOptions extends AbsObjectWrapper<Bundle> {
    public static final Bitmap.CompressFormat JPG = Bitmap.CompressFormat.JPEG;
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;

    public void Initialize() {
        setObject(new Bundle());
    }

    public void setCompressionFormat(Bitmap.CompressFormat format) {
        getObject().putString("outputFormat", format.name());
    }
}
