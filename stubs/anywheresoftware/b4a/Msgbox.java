// Stand-in for the B4A runtime's Msgbox. This app shows no modal dialogs, so dismissing only
// records that the activity is closing them.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closing) {
        isDismissing = closing;
    }
}
