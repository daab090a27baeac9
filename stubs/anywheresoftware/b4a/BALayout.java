// Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at its own
// left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width), spec(lp.height));
        }
        // A parent that leaves the size open (a ScrollView) gets the size this layout was given.
        ViewGroup.LayoutParams own = getLayoutParams();
        setMeasuredDimension(size(own == null ? -1 : own.width, widthMeasureSpec), size(own == null ? -1 : own.height, heightMeasureSpec));
    }

    private static int size(int own, int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED && own >= 0 ? own : resolveSize(0, spec);
    }

    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
            }
        }
    }
}
