// Stand-in for B4A's runtime: Panel, a wrapper over a BALayout that places children in px.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        c.setObject(getObject().getChildAt(index));
        return c;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** Loads assets/<name>.bal into this panel and runs its designer script. */
    public void LoadLayout(String name, BA ba) {
        // Returns nothing here, unlike B4A, where LoadLayout returns LayoutValues.
        LayoutBuilder.loadLayout(name, ba, getObject());
    }
}
