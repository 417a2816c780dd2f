// Stand-in for the Glide wrapper library: an image view raising <event>_click and <event>_longclick.
package com.glide;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import pack.ImageView2;

public class Hitex_ImageView extends AbsObjectWrapper<ImageView2> {
    /** Creates a new view, listening for the click and long click subs the module has. */
    public void Initialize(final BA ba, String eventName) {
        ImageView2 view = new ImageView2(ba.context);
        setObject(view);
        final String name = eventName.toLowerCase(BA.cul);
        if (ba.subExists(name + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        if (ba.subExists(name + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, name + "_longclick");
                return true;
            });
    }

    /** Tag2 is the view's own tag. */
    public void setTag2(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag2() {
        return getObject().getTag();
    }
}
