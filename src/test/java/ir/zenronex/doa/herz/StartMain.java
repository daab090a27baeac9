package ir.zenronex.doa.herz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example (not a test): Android's part only. It creates main, runs the looper through
 * the reveal and the version check, starts the services the app asks for, and prints the screen.
 * Run: mvn -q test -Dtest=StartMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() throws Exception {
        Host.newProcess();
        main m = Robolectric.buildActivity(main.class).setup().get();
        Host.run(3000);
        Map<View, String> names = new IdentityHashMap<>();
        for (Field f : main.class.getFields())
            if (f.get(m) instanceof anywheresoftware.b4a.objects.ViewWrapper)
                names.put(((anywheresoftware.b4a.objects.ViewWrapper<?>) f.get(m)).getObject(), f.getName().substring(1));
        System.out.println("== main, " + m.layout.getWidth() + "x" + m.layout.getHeight() + " px, status bar #"
                + Integer.toHexString(m.getWindow().getStatusBarColor()));
        print(m.layout, names, "");
        for (Intent in; (in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
            System.out.println("started: " + in);
        if (ShadowToast.shownToastCount() > 0)
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View v, Map<View, String> names, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + names.getOrDefault(v, v.getClass().getSimpleName()) + " tag=" + v.getTag()
                + (v.getVisibility() == View.VISIBLE ? " visible " : " hidden ") + v.getLeft() + "," + v.getTop() + " "
                + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), names, indent + "  ");
    }
}
