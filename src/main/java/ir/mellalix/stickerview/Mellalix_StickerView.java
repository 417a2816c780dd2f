/*
 * Wraps a sticker-editing view so B4A code can create it with Initialize or place it in the
 * designer. In the designer, the base panel is swapped for the wrapped view. When an event name is
 * given, a listener passes each of the seven sticker callbacks to a B4A sub, wrapping the sticker
 * in a Sticker object. Most other methods hand their work straight to the wrapped view, converting
 * between B4A wrapper types (List, BitmapWrapper, Sticker, Mellalix_Icon) and the library's own
 * types. The ba field, set in _initialize, is read by raiseEvent and AddQuickTextSticker, so
 * _initialize must run before either.
 */
package ir.mellalix.stickerview;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Hide;
import anywheresoftware.b4a.BA.Pixel;
import anywheresoftware.b4a.BA.Version;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;

@BA.ShortName("Mellalix_StickerView")
@Version(1.0f)
@ActivityObject
public class Mellalix_StickerView extends ViewWrapper<StickerView> implements Common.DesignerCustomView{
    @Hide
    public BA ba;

    /**
     * These are instance fields, not static constants, so B4A code reads them through an object of
     * this class; their values are 1 and 2.
     */
    public int Direction_HORIZONTALLY = 1;
    public int Direction_VERTICALLY = 2;

    @Override
    public void Initialize(BA ba , String eventName ){
        // No type info is needed here, so null is passed on to _initialize.
        _initialize( ba , null , eventName );
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The label and props arguments are ignored. getObject() must already hold the StickerView
        // here, so _initialize has to have run first.
        CustomViewWrapper.replaceBaseWithView2(base , getObject() );
    }

    @Hide
    @Override
    public void _initialize(BA ba , Object typeInfo , String eventName ){
        this.ba = ba;
        // Sub names are matched in lower case, so the prefix is lowered once here and reused by
        // every callback below; a null eventName throws at this point.
        final String lowerEventName = eventName.toLowerCase(BA.cul);
        setObject( new StickerView(ba.context) );

        // An empty event name means no listener is installed, so no sticker events reach B4A code
        // at all.
        if( !lowerEventName.isEmpty()){
            getObject().setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    // Each callback builds its sub name from the prefix and a fixed suffix: an
                    // event name of "SV" gives "sv_onstickeradded".
                    raiseEvent(lowerEventName+"_onstickeradded", sticker);
                }

                @Override
                public void onStickerClicked(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerclicked",sticker);
                }

                @Override
                public void onStickerDeleted(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerdeleted",sticker);
                }

                @Override
                public void onStickerDragFinished(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerdragfinished",sticker);
                }

                @Override
                public void onStickerZoomFinished(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerzoomfinished",sticker);
                }

                @Override
                public void onStickerFlipped(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerflipped",sticker);
                }

                @Override
                public void onStickerDoubleTapped(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
                    raiseEvent(lowerEventName+"_onstickerdoubletapped",sticker);
                }
            });
        }

    }
    private void raiseEvent(String eventName , com.xiaopo.flying.sticker.Sticker sticker ){
        // The wrapper is built and the event raised only when the B4A sub exists; callbacks
        // without a handler are dropped silently.
        if( ba.subExists(eventName) ) {
            Sticker b4Sticker = new Sticker();
            b4Sticker.setObject(sticker);
             // The wrapped StickerView is passed as the event sender, and the wrapped sticker as
             // the single argument.
             ba.raiseEvent(getObject() , eventName , b4Sticker);
        }
    }
    /**
     * The given list replaces the view's icon set as a whole, converted element by element into a
     * plain Java list.
     */
    public void SetIcons(List icons ){

        java.util.List<BitmapStickerIcon> list = new ArrayList<>();
        for (int i = 0; i < icons.getSize(); i++) {
            // Each element is a Mellalix_Icon, as getIcons returns them, or a BitmapStickerIcon.
            Object icon = icons.Get(i);
            // Any element that is neither type fails here with a ClassCastException, before
            // setIcons is reached.
            list.add((BitmapStickerIcon)(icon instanceof Mellalix_Icon ? ((Mellalix_Icon) icon).getObject() : icon));
        }

        getObject().setIcons( list );
    }
    public List getIcons(){
        List list = new List();
        list.Initialize();
        // Each icon is wrapped in a new Mellalix_Icon, so the list returned is built anew on every
        // call.
        for (BitmapStickerIcon icon : getObject().getIcons()) {
            Mellalix_Icon icon1 = new Mellalix_Icon();
            icon1.setObject(icon);
            list.Add(icon1);
        }
        return list;
    }
    public void ConfigDefaultIcons(){
        getObject().configDefaultIcons();
    }
    /**
     * The four values are pixel positions and sizes, carried to the child through BALayout layout
     * parameters.
     */
    public void AddView(View view , @Pixel int left , @Pixel int top , @Pixel int width , @Pixel int height ){
        getObject().addView( view , new BALayout.LayoutParams(left , top , width , height ));
    }
    public ConcreteViewWrapper GetView( int index ){
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        // getChildAt returns null for an index outside the range, so the returned wrapper then
        // holds null.
        c.setObject( getObject().getChildAt(index) );
        return c;
    }
    public int getNumberOfViews(){
        return getObject().getChildCount();
    }
    public void AddQuickSticker( CanvasWrapper.BitmapWrapper bitmapWrapper ){
        // The application's resources are used so the drawable is built for the device's screen
        // density.
        Drawable drawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        getObject().addSticker(new DrawableSticker(drawable));
    }
    public void AddQuickTextSticker(String text , int textColor){
        TextSticker sticker = new TextSticker(ba.context);
        // The text sticker gets a transparent background drawable before its text is set.
        // resizeText runs after the text, color and alignment are all set, so it measures the
        // final text.
        sticker.setDrawable(ContextCompat.getDrawable(BA.applicationContext, R.drawable.sticker_transparent_background));
        sticker.setText(text);
        sticker.setTextColor(textColor);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        getObject().addSticker(sticker);
    }
    public void Replace(Sticker currentSticker ){
        getObject().replace(currentSticker.getObject());
    }
    public void Replace2(Sticker currentSticker ,  boolean isNewSticker ){
        // isNewSticker is handed on unchanged; Replace leaves it to the library.
        getObject().replace(currentSticker.getObject() , isNewSticker );
    }
    public void Remove(Sticker currentSticker ){
        getObject().remove(currentSticker.getObject());
    }
    public void RemoveAllStickers(){
        getObject().removeAllStickers();
    }
    public CanvasWrapper.BitmapWrapper CreateBitmap(){
        CanvasWrapper.BitmapWrapper bitmapWrapper = new CanvasWrapper.BitmapWrapper();
        // The bitmap comes from the wrapped view; this method only puts it in a B4A BitmapWrapper.
        bitmapWrapper.setObject( getObject().createBitmap() );
        return bitmapWrapper;
    }
    public Sticker getCurrentSticker(){
        // A new wrapper is made on each call, around whatever the view reports as its current
        // sticker.
        Sticker sticker = new Sticker();
        sticker.setObject( getObject().getCurrentSticker() );
        return sticker;
    }
    public int getStickerCount(){
        return getObject().getStickerCount();
    }
    public float[] GetStickerPoints(Sticker sticker ){
        return getObject().getStickerPoints(sticker.getObject());
    }
    public void GetStickerPoints2(Sticker sticker , float[] mappedPoints){
        // Unlike GetStickerPoints, this fills the caller's array instead of returning a new one.
        getObject().getStickerPoints(sticker.getObject() , mappedPoints);
    }
    public int getMinClickDelayTime(){
        return getObject().getMinClickDelayTime();
    }
    public void setMinClickDelayTime(int minClickDelayTime){
        getObject().setMinClickDelayTime(minClickDelayTime);
    }
    public void Flip(Sticker sticker , int direction){
        getObject().flip(sticker.getObject() , direction);
    }
    public void FlipCurrentSticker(int direction){
        getObject().flipCurrentSticker(direction);
    }
    public boolean getIsNoneSticker(){
        return getObject().isNoneSticker();
    }
    public void SendToLayer(int oldPos , int newPos ){
        getObject().sendToLayer(oldPos , newPos);
    }
    public void SwapLayers(int oldPos , int newPos ){
        getObject().swapLayers(oldPos , newPos);
    }
    public void Save( String dir , String fileName ){
        // The directory and file name are joined with B4A's File.Combine before a java.io.File is
        // made.
        getObject().save(new File(anywheresoftware.b4a.objects.streams.File.Combine(dir,fileName)));
    }
    public void Save2( String filePath ){
        getObject().save(new File(filePath ));
    }
    public boolean RemoveCurrentSticker(){
        return getObject().removeCurrentSticker();
    }
    @Override
    public void setColor(int color){
        // The color is applied as the view's plain background color.
        getObject().setBackgroundColor(color);
    }
    public void setLocked(boolean locked){
        getObject().setLocked(locked);
    }
    public boolean getLocked(){
        return getObject().isLocked();
    }
    public void setConstrained(boolean constrained){
        getObject().setConstrained(constrained);
    }
    public boolean getConstrained(){
        return getObject().isConstrained();
    }
    public void AddSticker(Sticker sticker){
        getObject().addSticker(sticker.getObject());
    }
    /**
     * Android gravity constants are mapped to the library's position flags. The combined flags are
     * sums of the single ones: TOP|LEFT gives 2+4=6 and BOTTOM|RIGHT gives 16+8=24.
     */
    public void AddSticker2(Sticker sticker , int gravity ){
        // translate Android gravity values to the sticker library's position flags
        switch (gravity){
            case Gravity.LEFT:
                gravity = 4;
                break;
            case Gravity.RIGHT:
                gravity = 8;
                break;
            case Gravity.CENTER:
                gravity = 1;
                break;
            case Gravity.TOP:
                gravity = 2;
                break;
            case Gravity.TOP | Gravity.LEFT:
                gravity = 6;
                break;
            case Gravity.TOP | Gravity.RIGHT:
                gravity = 10;
                break;
            case Gravity.BOTTOM:
                gravity = 16;
                break;
            case Gravity.BOTTOM | Gravity.LEFT:
                gravity = 20;
                break;
            case Gravity.BOTTOM | Gravity.RIGHT:
                gravity = 24;
                break;
        }
        // A gravity matching no case, such as Gravity.CENTER_HORIZONTAL, reaches the library
        // unchanged.
        getObject().addSticker(sticker.getObject(), gravity);
    }
    public void BringToFrontCurrentSticker(){
        getObject().bringToFrontCurrentSticker();
    }
    public void setShowBorder(boolean hasShowBorder){
        getObject().ShowBorder(hasShowBorder);
        // invalidate forces a redraw so the border change shows at once; setShowIcons does the
        // same.
        getObject().invalidate();
    }
    public void setShowIcons(boolean ShowIcon){
        getObject().ShowIcon(ShowIcon);
        getObject().invalidate();
    }
    /**
     * Border and icons are flipped separately, so if they start out different they stay different
     * after the toggle.
     */
    public void Toggle(){
        setShowBorder(!getShowBorder());
        setShowIcons(!getShowIcons());
    }
    public boolean getShowBorder(){
        return getObject().getIsShowBorder();
    }
    public boolean getShowIcons(){
        return getObject().getshowIcons();
    }
    /**
     * RequestFocus always returns false. The hidden members below have empty bodies, so calling
     * them has no effect on the sticker view.
     */
    @Hide @Override public boolean RequestFocus() { return false;}
    @Hide
    public void SetLayout() {
    }
    @Hide
    public void SetLayoutAnimated() {
    }
    @Hide
    public void Invalidate2() {
    }
    @Hide
    public void Invalidate3() {
    }
    @Hide
    public void SetColorAnimated() {
    }
    @Hide
    public void SetVisibleAnimated() {
    }
    @Hide
    public void SetBackgroundImage() {
    }
}
