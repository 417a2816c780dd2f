// Stand-in for B4A's runtime: ImageView, a wrapper over ImageView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    /**
     * FILL stretches the picture over the view; any other value keeps its ratio. A background
     * bitmap takes the gravity as it is.
     */
    public void setGravity(int gravity) {
        ImageView iv = getObject();
        iv.setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        if (iv.getBackground() instanceof BitmapDrawable) {
            ((BitmapDrawable) iv.getBackground()).setGravity(gravity);
            iv.invalidate();
        }
    }

    /** The bitmap shown: the image if it is a bitmap, else a bitmap background, else null. */
    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        if (!(d instanceof BitmapDrawable)) d = getObject().getBackground();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
