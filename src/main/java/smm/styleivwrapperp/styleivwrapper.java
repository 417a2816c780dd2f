package smm.styleivwrapperp;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Interpolator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import it.chengdazhi.styleimageview.StyleImageView;
import it.chengdazhi.styleimageview.Styler;

/**
 * Wraps a StyleImageView for B4A. Methods ending in 2 give overloaded library calls a separate
 * name, since B4A does not allow overloads.
 */
@BA.Author("SMM")
@BA.ShortName("StyleImageView")
@BA.Version(0.02f)
public class styleivwrapper extends ViewWrapper<StyleImageView> {
    /**
     * These values are the same as those in the nested Mode class, so either set can be passed to
     * setMode.
     */
    public final static int MODE_BLACK_AND_WHITE = 5;
    public final static int MODE_BRIGHT = 6;
    public final static int MODE_GREY_SCALE = 1;
    public final static int MODE_INVERT = 2;
    public final static int MODE_KODACHROME = 8;
    public final static int MODE_NONE = -1;
    public final static int MODE_RGB_TO_BGR = 3;
    public final static int MODE_SATURATION = 0;
    public final static int MODE_SEPIA = 4;
    public final static int MODE_TECHNICOLOR = 9;
    public final static int MODE_VINTAGE_PINHOLE = 7;
    private BA ba;
    private StyleImageView styleImageView;
    private String eventName;

    //初始化方法
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    @BA.Hide
    public void _initialize(BA ba, Object myClass, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        styleImageView = new StyleImageView(ba.context);
        // setObject runs before the listener is attached because the listener is registered
        // through getObject().
        setObject(styleImageView);
        // The click listener is registered only when the event name is non-empty. With an empty
        // name, clicks raise nothing.
        if (this.eventName.length() > 0) {
            getObject().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Sub name is built from the lowercased event name plus "_click". It is
                    // checked on every click, so a missing Sub is skipped instead of raising an
                    // error.
                    if (ba.subExists(styleivwrapper.this.eventName+"_click")) {
                        // Passes the view as the sender and false for running while paused, and
                        // gives the Sub no arguments.
                        ba.raiseEvent2(view,false,styleivwrapper.this.eventName+"_click",true);
                    }
                }
            });
        }
    }

    /*---------- Basic methods ----------*/

    /**
     * Set the contrast of the image.
     */
    public void setContrast(float contrast){
        getObject().setContrast(contrast);
    }

    /**
     * Set the brightness of the image.
     */
    public void setBrightness(int brightness){
        getObject().setBrightness(brightness);
    }

    public void updateStyle(){
        getObject().updateStyle();
    }

    /**
     * Clear the style of the ImageView.
     */
    public void clearStyle(){
        getObject().clearStyle();
    }

    public boolean isAnimationEnabled(){
        return getObject().isAnimationEnabled();
    }

    /**
     * @return return the time in ms of the animation
     */
    public long getAnimationDuration(){
        return getObject().getAnimationDuration();
    }

    /**
     *
     * @param duration     the animation duration in ms
     */
    public void enableAnimation(long duration) {
        getObject().enableAnimation(duration);
    }

    /**
     *
     * @param duration  the animation duration in ms
     * @param interpolator an Interpolator object to be attached to animation
     */
    public void enableAnimation2(long duration, Interpolator interpolator) {
        getObject().enableAnimation(duration,interpolator);
    }

    public void disableAnimation(){
        getObject().disableAnimation();
    }

    /**
     * @return The value of saturation
     */
    public float getSaturation(){
        return getObject().getSaturation();
    }

    /**
     * @return The value of brightness in int value
     */
    public int getBrightness(){
        return getObject().getBrightness();
    }

    /**
     * @return The value of contrast
     */
    public float getContrast(){
        return getObject().getContrast();
    }

    /**
     * Set the saturation of the image.
     */
    public void setSaturation(float saturation){
        getObject().setSaturation(saturation);
    }

    /**
     * @return the mode of StyleImageView, any one of values in Styler.Mode
     */
    public int getMode(){
        return getObject().getMode();
    }

    /**
     * set mode for Style Image View
     * @param mode   value for mode, any one of values in Styler.Mode
     */
    public void setMode(int mode){
        getObject().setMode(mode);
    }

    //listener

    public void setAnimationListener(Styler.AnimationListener listener){
        getObject().setAnimationListener(listener);
    }

    //functions

    /**
     * @return the current image that was set to StyleImageView
     */
    public Bitmap getBitmap(){
       return getObject().getBitmap();
    }

    /**
     * @param width the width of the new output bitmap
     * @param height the height of the new output bitmap
     * @return the rescaled new Bitmap
     */
    public Bitmap getBitmap2(int width, int height){
       return getObject().getBitmap(width,height);
    }

    /**
     * Set style options.
     */
    @BA.ShortName("StylerMode")
    public static class Mode {
        public final static int NONE = -1;

        public final static int SATURATION = 0;
        public final static int GREY_SCALE = 1;
        public final static int INVERT = 2;
        public final static int RGB_TO_BGR = 3;

        public final static int SEPIA = 4;
        public final static int BLACK_AND_WHITE = 5;
        public final static int BRIGHT = 6;
        public final static int VINTAGE_PINHOLE = 7;
        public final static int KODACHROME = 8;
        public final static int TECHNICOLOR = 9;
    }




}
