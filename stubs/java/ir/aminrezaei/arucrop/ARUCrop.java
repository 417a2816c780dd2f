// Stand-in for the ARUCrop library: crops a picture file through the system crop intent and raises <event>_ucropresult.
package ir.aminrezaei.arucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class ARUCrop {
    private String source;
    private Uri destination;
    private boolean sourceAspectRatio;
    private Bundle options = new Bundle();
    private int lastResultCode = Activity.RESULT_CANCELED;

    public void Initialize2(String sourcePath, String destinationPath) {
        source = sourcePath;
        destination = Uri.fromFile(new java.io.File(destinationPath));
        sourceAspectRatio = false;
    }

    public void useSourceImageAspectRatio() {
        sourceAspectRatio = true;
    }

    /** options: ARCropOptions.getObject(). */
    public void withOptions(Object options) {
        this.options = (Bundle) options;
    }

    /** Starts the crop; the result raises <event>_ucropresult(requestCode, resultCode, intent) on the BA. */
    public void start(final BA ba, int requestCode, String eventName) {
        // Crops through the platform crop intent, unlike uCrop, which crops in its own activity.
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(Uri.fromFile(new java.io.File(source)), "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        crop.putExtras(options);
        if (sourceAspectRatio) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try {
                Files.decode(source, bounds);
            } catch (java.io.IOException e) {
                // no such file: no ratio
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                crop.putExtra("aspectX", bounds.outWidth);
                crop.putExtra("aspectY", bounds.outHeight);
            }
        }
        crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        final String event = eventName.toLowerCase(BA.cul) + "_ucropresult";
        ba.startActivityForResult((resultCode, data) -> {
            lastResultCode = resultCode;
            IntentWrapper intent = new IntentWrapper();
            intent.setObject(data);
            BA.handler.post(() -> ba.raiseEvent2(this, true, event, false, requestCode, resultCode, intent));
        }, crop, requestCode);
    }

    /**
     * The URI of the cropped picture: the one the result names (EXTRA_OUTPUT or its data), else the
     * destination the crop wrote to. Throws when the crop was cancelled.
     */
    public Object getOutput(Object intent) {
        if (lastResultCode != Activity.RESULT_OK) throw new IllegalStateException("crop cancelled");
        Intent data = (Intent) intent;
        if (data != null) {
            Uri named = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (named != null) return named;
            if (data.getData() != null) return data.getData();
        }
        return destination;
    }
}
