package ir.mellalix.stickerview;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps a sticker of the sticker library for B4A: the argument of the sticker events and of
 * AddSticker, Remove, Flip and the other Mellalix_StickerView methods that take a sticker.
 */
@BA.ShortName("Mellalix_Sticker")
public class Sticker extends AbsObjectWrapper<com.xiaopo.flying.sticker.Sticker> {
}
