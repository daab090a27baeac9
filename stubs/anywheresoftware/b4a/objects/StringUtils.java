// Stand-in for the B4A StringUtils library: the height that a label needs for its text.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width).build().getHeight()
                + label.getPaddingTop() + label.getPaddingBottom();
    }
}
