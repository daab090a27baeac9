// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around one panel.
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }
}
