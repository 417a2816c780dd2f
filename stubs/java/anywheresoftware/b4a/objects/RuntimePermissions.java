// Stand-in for B4A's runtime: checking and requesting dangerous permissions.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted: raises activity_permissionresult(permission, true) on the message loop. Otherwise asks the
     * activity, whose onRequestPermissionsResult raises the event (false right away when no activity is shown).
     */
    public void CheckAndRequest(BA ba, String permission) {
        BA a = ba.findActivityBA();
        boolean granted = Check(permission);
        if (granted || a == null || a.activity == null) {
            BA.handler.post(() -> ba.raiseEvent(null, "activity_permissionresult", permission, granted));
            return;
        }
        a.activity.requestPermissions(new String[]{permission}, 1);
    }
}
