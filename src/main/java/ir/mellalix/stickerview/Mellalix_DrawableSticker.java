package ir.mellalix.stickerview;

import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.xiaopo.flying.sticker.DrawableSticker;

/**
 * Wraps a picture sticker for B4A. Initialize makes the sticker from a bitmap; pass getObject to
 * a Sticker wrapper to add it to a Mellalix_StickerView.
 */
@BA.ShortName("Mellalix_DrawableSticker")
public class Mellalix_DrawableSticker extends AbsObjectWrapper<DrawableSticker> {

/**
 * Wraps the bitmap, drawn at the application's display density.
 */
public void Initialize(CanvasWrapper.BitmapWrapper bw_){
	// Uses the application resources, as AddQuickSticker does.
	setObject(new DrawableSticker(new BitmapDrawable(BA.applicationContext.getResources(), bw_.getObject())));
	}

}
