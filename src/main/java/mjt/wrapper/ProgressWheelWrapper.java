/*
 * Puts a ProgressWheel behind the B4A view interface, either created in code through Initialize
 * and then AddToParent, or from the designer, where DesignerCreateView swaps it in for the
 * placeholder panel. The wheel is kept in its own field as well as being set as the wrapped
 * object, and the progress and appearance methods forward straight to it. Position and size are
 * read and written through its BALayout.LayoutParams rather than through the base view methods, so
 * the wheel must be added to a parent with those params before any of them is used.
 */
package mjt.wrapper;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * 
 * Encapsulation of the material design circular progress
 * {@link com.pnikosis.materialishprogress.ProgressWheel}
 */
@BA.ShortName("Progress_Studiomjt")
@BA.Version(1.02f)

public class ProgressWheelWrapper extends ViewWrapper<ProgressWheel> implements Common.DesignerCustomView
{
    /**
     * Holds the context source; the ProgressWheel is built from its context in _initialize.
     */
    private  BA ba;
    /**
     * The same instance that setObject stores; every forwarding method uses this field directly,
     * so it is null until _initialize runs.
     */
    private  ProgressWheel progressWheel;
    private  String eventName;

    public void Initialize(BA ba_, String eventName_) {
        _initialize(ba_, null, eventName_);
    }

    @BA.Hide
    public void _initialize(BA ba_, Object classModule, String eventName) {
        // The event prefix is lower-cased with BA.cul; a null name throws NullPointerException
        // here, before the wheel is created.
        this.eventName = eventName.toLowerCase(BA.cul);
        ba = ba_;
        progressWheel = new ProgressWheel(ba.context);
        setObject(progressWheel);


    }

    public boolean isSpinning(){
        return progressWheel.isSpinning();
    }

    public void resetCount(){
        progressWheel.resetCount();
    }
    public void stopSpinning(){
        progressWheel.stopSpinning();
    }
    public void spin(){
        progressWheel.spin();
    }
    public void setProgress(float progress_){
        progressWheel.setProgress(progress_);
    }
    public void setInstantProgress(float progress_){
        progressWheel.setInstantProgress(progress_);
    }
    public float getProgress(){
        return progressWheel.getProgress();
    }
    public void setLinearProgress(boolean isLinear_){
        progressWheel.setLinearProgress(isLinear_);
    }
    public int getCircleRadius(){
        return progressWheel.getCircleRadius();
    }
    public void setCircleRadius(int circleRadius){
        progressWheel.setCircleRadius(circleRadius);
    }
    public int getBarWidth (){
        return progressWheel.getBarWidth();
    }
    public void setBarWidth(int barWidth_){
        progressWheel.setBarWidth(barWidth_);
    }
    public int getBarColor(){
        return progressWheel.getBarColor();
    }
    public void setBarColor(int barColor_){
        progressWheel.setBarColor(barColor_);
    }
    public int getRimColor(){
        return progressWheel.getRimColor();
    }
    public void setRimColor(int rimColor_){
        progressWheel.setRimColor(rimColor_);
    }
    public float getSpinSpeed(){
        return progressWheel.getSpinSpeed();
    }
    public void setSpinSpeed(float spinSpeed){
        progressWheel.setSpinSpeed(spinSpeed);
    }
    public int getRimWidth(){
        return progressWheel.getRimWidth();
    }
    public void setRimWidth(int rimWidth_){
        progressWheel.setRimWidth(rimWidth_);
    }

    public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // Coordinates are in pixels, and the BALayout.LayoutParams set here are what the getLeft
        // through getHeight overrides later cast back, so a wheel placed in a parent by other
        // means would fail those casts.
        Parent.addView(progressWheel, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The designer placeholder's parent becomes the wheel's parent. The wheel takes the
        // placeholder's left, top, width and height, and the placeholder is then removed, so only
        // the wheel remains at that spot. The label and props arguments are not read.
        ViewGroup vg =  (ViewGroup) base.getObject().getParent();
        AddToParent(vg, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        lp.left = left;
        // Changing the params alone does not move the view; requestLayout on the parent makes it
        // lay out its children again with the new value, for example a left of 20 pixels.
        progressWheel.getParent().requestLayout();
    }
    @Override
    public int getLeft() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        return lp.left;
    }
    @Override
    public void setTop(int top) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        lp.top = top;
        progressWheel.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        return lp.top;
    }
    @Override
    public void setWidth(int Width) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        lp.width = Width;
        progressWheel.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        return lp.width;
    }

    @Override
    public void setHeight(int height) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        lp.height = height;
        progressWheel.getParent().requestLayout();

    }

    @Override
    public int getHeight() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) progressWheel.getLayoutParams();
        return lp.height;
    }

}
