// Stand-in for B4A's runtime: modal message boxes and the progress dialog.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.ArrayList;

/**
 * A message box is a real AlertDialog, shown and left open; as nobody can press a button while
 * the caller waits, the answer is {@link #nextAnswer}, which a test sets before the call.
 */
public class Msgbox {
    public static boolean isDismissing;
    /** Answer returned by every message box (sticky until changed). */
    public static int nextAnswer = DialogResponse.POSITIVE;
    public static CharSequence lastTitle, lastMessage;
    public static ProgressDialog progressDialog;
    private static final ArrayList<Dialog> open = new ArrayList<>();

    /** Builds and shows the dialog (buttons with empty text are left out) and returns nextAnswer. */
    public static int show(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                           Bitmap icon, BA ba) {
        lastTitle = title;
        lastMessage = message;
        AlertDialog.Builder b = new AlertDialog.Builder(contextOf(ba)).setTitle(title).setMessage(message);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, null);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, null);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, null);
        if (icon != null)
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
        AlertDialog d = b.create();
        d.setOnDismissListener(x -> open.remove(d));
        open.add(d);
        showSafely(d);
        return nextAnswer;
    }

    public static void showProgress(BA ba, CharSequence text, boolean cancelable) {
        hideProgress();
        progressDialog = new ProgressDialog(contextOf(ba));
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        showSafely(progressDialog);
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /** Dismisses the open message boxes, and the progress dialog too when asked. */
    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(open))
            d.dismiss();
        open.clear();
        if (includeProgress)
            hideProgress();
    }

    private static Context contextOf(BA ba) {
        BA a = ba == null ? BA.currentActivityBA() : ba.findActivityBA();
        return a != null && a.activity != null && !a.activity.isFinishing() ? a.activity : BA.applicationContext;
    }

    private static void showSafely(Dialog d) {
        try {
            d.show();
        } catch (RuntimeException e) {
            BA.LogInfo("Dialog not shown: " + e);
        }
    }
}
