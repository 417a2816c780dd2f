// Stand-in for B4A's runtime: Activity, a wrapper over the activity's root BALayout (ba.vg).
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
        this.ba = ba;
        this.eventName = name.toLowerCase(BA.cul);
    }

    /** Shell mode is never on, so there is nothing to redo. */
    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Loads assets/<name>.bal into the activity and runs its designer script. */
    public void LoadLayout(String name, BA ba) {
        // Returns nothing here, unlike B4A, where LoadLayout returns LayoutValues.
        LayoutBuilder.loadLayout(name, ba, getObject());
    }

    public void Finish() {
        ba.activity.finish();
    }
}
