// Stand-in for the GPUImage camera library: an open/close/switch camera whose picture is a placeholder frame.
package ir.mellalix.gpu.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;

public class Mellalix_CameraLoader {
    private BA ba;
    private boolean open, front;

    public void Initialize(BA ba, Mellalix_GPUImage image, Mellalix_CameraHelper helper) {
        this.ba = ba;
    }

    public void onResume() {
        open = true;
    }

    public void onPause() {
        open = false;
    }

    public void SwitchCamera() {
        front = !front;
    }

    /**
     * Raises <event>_picturetaken(jpeg) later with a 640 x 480 grey frame, white in its top-left quarter (as the
     * sensor sees it, so its turn shows); throws when the camera is not open.
     */
    public void TakePicture(String eventName) {
        if (!open) throw new IllegalStateException("camera not open");
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? Color.DKGRAY : Color.GRAY);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(frame).drawRect(0, 0, 320, 240, white);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final String event = eventName.toLowerCase(BA.cul) + "_picturetaken";
        final byte[] bytes = jpeg.toByteArray();
        BA.handler.post(() -> ba.raiseEvent(this, event, (Object) bytes));
    }
}
