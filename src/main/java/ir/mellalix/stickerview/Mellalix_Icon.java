package ir.mellalix.stickerview;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.xiaopo.flying.sticker.BitmapStickerIcon;

/**
 * Wraps one of the handles a StickerView draws at the corners of the current sticker; the
 * elements of Mellalix_StickerView.getIcons.
 */
@BA.ShortName("Mellalix_Icon")
public class Mellalix_Icon extends AbsObjectWrapper<BitmapStickerIcon> {
}
