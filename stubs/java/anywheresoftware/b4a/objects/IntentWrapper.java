// Stand-in for B4A's runtime: wrapper over an Android Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An intent with action and (when not empty) data uri. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.isEmpty() ? null : Uri.parse(uri)));
    }
}
