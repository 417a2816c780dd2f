// Stand-in for the PNMultipleSharing library: shares a file with a caption to one app.
package ir.cafetoseeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class PNMultipleSharing {
    /** Sends the file to the app with that package; when it is not installed, offers the chooser instead. */
    public void ShareFileWithCaption_ToApp(String packageName, String dir, String file, String mime, String caption,
                                           String chooserTitle) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mime);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(dir, file)));
        share.putExtra(Intent.EXTRA_TEXT, caption);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent toApp = new Intent(share).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BA.applicationContext.startActivity(toApp);
        } catch (ActivityNotFoundException e) {
            BA.applicationContext.startActivity(
                    Intent.createChooser(share, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
