// Stand-in for B4A's runtime: HorizontalScrollView, holding one inner panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private int innerWidth;

    /** The inner panel spans the height and is innerWidth px wide (getPanel().setWidth changes it). */
    public void Initialize(BA ba, int innerWidth, String eventName) {
        this.innerWidth = innerWidth;
        Initialize(ba, eventName);
    }

    @Override
    protected HorizontalScrollView createView(Context context) {
        HorizontalScrollView sv = new HorizontalScrollView(context);
        sv.addView(new BALayout(context), new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return sv;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
