// Stand-in for a B4A settings library: named boolean settings kept in the app's SharedPreferences.
package b4a.settings;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class SettingsManager {
    private SharedPreferences prefs() {
        return BA.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** False when the key was never set. */
    public boolean GetBoolean(String Key) {
        return prefs().getBoolean(Key, false);
    }

    public void SetBoolean(String Key, boolean Value) {
        prefs().edit().putBoolean(Key, Value).commit();
    }
}
