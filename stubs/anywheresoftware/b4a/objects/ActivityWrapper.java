// Stand-in for the B4A runtime's ActivityWrapper: the activity's content layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
    }

    /**
     * Returns nothing here, unlike B4A, whose Activity.LoadLayout returns the LayoutValues of the
     * layout variant it chose.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject(), ba.activity);
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(ba.activity.getIntent());
        return iw;
    }

    public void Finish() {
        ba.activity.finish();
    }
}
