// Stand-in for the GPUImage camera library: the preview surface (a plain dark view; a camera is a device).
package ir.mellalix.gpu.image;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Mellalix_GLSurfaceView extends AbsObjectWrapper<View> {
    public void Initialize(BA ba, String eventName) {
        View view = new View(ba.context);
        view.setBackgroundColor(Color.BLACK);
        setObject(view);
    }
}
