// Stand-in for B4A's runtime: typefaces loaded from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    /** Asset file used for the FONTAWESOME icon font. */
    public static final String FONTAWESOME_ASSET = "fontawesome.ttf";

    /** Loads assets/fileName, trying the lower-case name when the given one is missing. */
    public static Typeface LoadFromAssets(String fileName) {
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
        } catch (RuntimeException e) {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName.toLowerCase(BA.cul));
        }
    }

    /** The icon font (assets/fontawesome.ttf); the default typeface when the app ships none. */
    public static Typeface getFONTAWESOME() {
        try {
            return LoadFromAssets(FONTAWESOME_ASSET);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
