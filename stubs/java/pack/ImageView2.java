// Stand-in for the Glide wrapper library: the plain ImageView its image views wrap.
package pack;

import android.content.Context;
import android.widget.ImageView;

public class ImageView2 extends ImageView {
    public ImageView2(Context context) {
        super(context);
    }
}
