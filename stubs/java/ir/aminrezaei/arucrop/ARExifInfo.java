// Stand-in for the ARUCrop library: the EXIF data of a loaded picture (null object when it has none).
package ir.aminrezaei.arucrop;

import android.media.ExifInterface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ARExifInfo extends AbsObjectWrapper<ExifInterface> {
}
