// Stand-in for B4A's runtime: message box answers.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE,
            NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
}
