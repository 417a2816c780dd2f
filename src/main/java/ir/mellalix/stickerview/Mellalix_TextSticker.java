/*
 * Wraps a TextSticker so a B4A program can create it, style its text and background, and read back
 * its state. Every member forwards to the sticker returned by getObject, so Initialize or the
 * constructor that takes a sticker must run before any other call. Bitmap inputs are wrapped in
 * BitmapDrawable objects, using the application resources, before they are handed to the sticker.
 */
package ir.mellalix.stickerview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.xiaopo.flying.sticker.R;
import com.xiaopo.flying.sticker.TextSticker;

@BA.ShortName("Mellalix_TextSticker")
@BA.ActivityObject
public class Mellalix_TextSticker extends AbsObjectWrapper<TextSticker> {

/**
 * Public codes for setTextAlign that match the cases of its switch: 0 is centre, 1 is normal and 2
 * is opposite.
 */
public int ALIGN_CENTER = 0;
public int ALIGN_NORMAL = 1;
public int ALIGN_OPPOSITE = 2;

public Mellalix_TextSticker() {
	}

public Mellalix_TextSticker(TextSticker sticker) {
    this.setObject(sticker);
    }

public void Initialize(final BA ba){
		// The sticker is created with the library's transparent background drawable, which the
		// background setters below later replace.
		setObject(new TextSticker(ba.context, ContextCompat.getDrawable(BA.applicationContext , R.drawable.sticker_transparent_background)));
	}

public void setBackground(Drawable d_) {
    getObject().setDrawable(d_);
    }

public Drawable getBackground() {
	return getObject().getDrawable();
	}

public void setBackgroundBitmap(CanvasWrapper.BitmapWrapper bw_) {
	Drawable d_ = new BitmapDrawable(BA.applicationContext.getResources(), bw_.getObject());
    getObject().setDrawable(d_);
    }

public CanvasWrapper.BitmapWrapper getBackgroundBitmap() {
	// The cast needs the current drawable to be a BitmapDrawable, such as one set by
	// setBackgroundBitmap or BackgroundBitmap2; any other drawable type, for example one passed to
	// setBackground, throws ClassCastException here.
	BitmapDrawable bd_ = (BitmapDrawable) getObject().getDrawable();
	Bitmap bmp = bd_.getBitmap();
	final CanvasWrapper.BitmapWrapper bip_ = new CanvasWrapper.BitmapWrapper();
	bip_.setObject(bmp);
	return bip_;
	}

public void setAlpha(int alpha_){
	getObject().setAlpha(alpha_);
}

public void Background2(Drawable d_ , Rect r_){
	getObject().setDrawable(d_ , r_);
}

public void BackgroundBitmap2(CanvasWrapper.BitmapWrapper bw_ , Rect r_){
	Drawable d_ = new BitmapDrawable(BA.applicationContext.getResources(), bw_.getObject());
	getObject().setDrawable(d_ , r_);
}

public void setMaxTextSize(float f_){
	getObject().setMaxTextSize(f_);
}

public void setText(String str_){
	getObject().setText(str_);
}

public void ShadowLayer(float radius_ , float dx_ , float dy_ , int color_){
	getObject().setShadowLayer( radius_ ,   dx_ ,  dy_ ,  color_);
}

public void setTextColor(int color_){
	getObject().setTextColor(color_);
}

public int getTextColor(){
	return getObject().getTextColor();
}

public void setTextAlign(int align_){
	// Only 0, 1 and 2 map to a Layout.Alignment; any other value falls through the switch and
	// leaves the current alignment as it was.
	switch (align_){
		case 0:
			getObject().setTextAlign(Layout.Alignment.ALIGN_CENTER);
            break;
        case 1:
			getObject().setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            break;
        case 2:
			getObject().setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
            break;

	}
}

public float getCurrentAngle(){
	return getObject().getCurrentAngle();
}

public String getText(){
	return getObject().getText();
}

public int getHeight(){
	return getObject().getHeight();
}

public void setMinTextSize(float f_){
	getObject().setMinTextSize(f_);
}

public float getMinTextSize(){
	return getObject().getMinTextSizePixels();
}

public void LineSpacing(float add_ , float mult_){
	getObject().setLineSpacing( add_ ,mult_);
}

public void ResizeText(){
	getObject().resizeText();
}

public void setTypeface(TypefaceWrapper t_){
	getObject().setTypeface(t_.getObject());
}

public void Release(){
	getObject().release();
}

}
