// Stand-in for the ARUCrop library: picks a picture through the system picker and raises <event>_pickresult.
package ir.aminrezaei.arucrop;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class ARImagePicker {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Opens the picker; the result raises <event>_pickresult(requestCode, resultCode, intent). */
    public void pick(String title, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        final BA target = ba;
        final String event = eventName + "_pickresult";
        target.startActivityForResult((resultCode, data) -> {
            IntentWrapper intent = new IntentWrapper();
            intent.setObject(data);
            BA.handler.post(() -> target.raiseEvent2(this, true, event, false, requestCode, resultCode, intent));
        }, Intent.createChooser(pick, title), requestCode);
    }

    /** The file path of the picked picture (a copy in the cache dir for a content URI). */
    public String parsePath(Object intent) throws Exception {
        return Files.pathOf(((Intent) intent).getData(), "arpicker.jpg");
    }
}
