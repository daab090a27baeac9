// Stand-in for the HideNavigationBar library: colours the activity's status bar.
package mv.HideNavigationBar;

import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class StartHide {
    public void setStatusBarColor(BA ba, int color) {
        ba.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ba.activity.getWindow().setStatusBarColor(color);
    }
}
