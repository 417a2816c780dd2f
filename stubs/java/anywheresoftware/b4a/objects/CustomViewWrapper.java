// Stand-in for B4A's runtime: the helper that puts a custom view in place of its designer base panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    /** Puts view in base's parent at base's index with base's layout params, and removes base. */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        View b = base.getObject();
        ViewGroup parent = (ViewGroup) b.getParent();
        int index = parent.indexOfChild(b);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        parent.removeView(b);
        parent.addView(view, index, lp);
    }
}
