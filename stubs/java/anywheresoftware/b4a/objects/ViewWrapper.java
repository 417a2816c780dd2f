// Stand-in for B4A's runtime: the base of every view wrapper (events, position, common properties).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Numbering of the views created since the last layout (reset by the activity shell). */
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the wrapped view; each concrete wrapper returns its own view type. */
    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot create its view");
    }

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    public void _initialize(BA ba, Object activityClass, String eventName) {
        Initialize(ba, eventName);
    }

    /** Stores ba and the lower-cased event name and sets the listeners of the subs that exist. */
    protected void innerInitialize(final BA ba, final String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        final View v = getObject();
        v.setId(++lastId);
        // A listener makes the view clickable, so it is set only when the module handles the event.
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(view -> {
                ba.raiseEvent(view, eventName + "_longclick");
                return true;
            });
        }
    }

    private BALayout.LayoutParams balp() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        BALayout.LayoutParams lp = balp();
        return lp != null ? lp.left : getObject().getLeft();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = balp();
        if (lp != null) {
            lp.left = left;
            getObject().requestLayout();
        }
    }

    public int getTop() {
        BALayout.LayoutParams lp = balp();
        return lp != null ? lp.top : getObject().getTop();
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = balp();
        if (lp != null) {
            lp.top = top;
            getObject().requestLayout();
        }
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    /** Replaces the background with a plain colour. */
    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** Shows the bitmap as the background, stretched over the view. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
        d.setGravity(Gravity.FILL);
        getObject().setBackground(d);
    }

    /** Padding in px: left, top, right, bottom. */
    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View) ((View) v.getParent()).invalidate();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
