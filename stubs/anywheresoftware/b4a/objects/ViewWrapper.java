// Stand-in for the B4A runtime's ViewWrapper: a view placed by left, top, width and height in
// its BALayout parent.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    private ViewGroup.LayoutParams lp() {
        return getObject().getLayoutParams();
    }

    private void update() {
        getObject().requestLayout();
    }

    public int getLeft() {
        return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        ((BALayout.LayoutParams) lp()).left = left;
        update();
    }

    public int getTop() {
        return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).top : getObject().getTop();
    }

    public void setTop(int top) {
        ((BALayout.LayoutParams) lp()).top = top;
        update();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        lp().width = width;
        update();
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        lp().height = height;
        update();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().animate().cancel();
        getObject().setAlpha(1);
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Fades the view in or out over the given time; a hidden view turns invisible at the end. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE)
                v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1).setDuration(duration);
        } else {
            v.animate().alpha(0).setDuration(duration).withEndAction(new Runnable() {
                public void run() {
                    v.setVisibility(View.INVISIBLE);
                    v.setAlpha(1);
                }
            });
        }
    }

    public Object getTag() {
        return getObject().getTag();
    }
}
