// Stand-in for B4A's runtime: the absolute-position layout that holds a module's views.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

/** Children sit at their LayoutParams' left/top (px) with the params' size; -1/-2 mean match/wrap as in Android. */
public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        boolean freeW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
        boolean freeH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED;
        ViewGroup.LayoutParams own = getLayoutParams();
        if (freeW && own != null && own.width >= 0)
            w = own.width;
        if (freeH && own != null && own.height >= 0)
            h = own.height;
        int maxR = 0, maxB = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY), 0, lp.height));
            maxR = Math.max(maxR, left(c) + c.getMeasuredWidth());
            maxB = Math.max(maxB, top(c) + c.getMeasuredHeight());
        }
        setMeasuredDimension(freeW && (own == null || own.width < 0) ? maxR : w,
                freeH && (own == null || own.height < 0) ? maxB : h);
    }

    private static int left(View c) {
        return c.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) c.getLayoutParams()).left : 0;
    }

    private static int top(View c) {
        return c.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) c.getLayoutParams()).top : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE)
                c.layout(left(c), top(c), left(c) + c.getMeasuredWidth(), top(c) + c.getMeasuredHeight());
        }
    }
}
