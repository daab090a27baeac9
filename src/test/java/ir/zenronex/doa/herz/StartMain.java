package ir.zenronex.doa.herz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example (not a test): Android's part only. It creates main, runs the looper through
 * the reveal and the version check (a local HTTPS server answers it), starts the services the app asks for, and prints the screen.
 * Run: mvn -q test -Dtest=StartMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() throws Exception {
        Host.newProcess();
        // the version server, answered locally: a newer version, so the update label shows
        Host.serve(Host.https(), "/app/mrtdoa/herzimamjavad",
                "1.1\nbazaar://details?id=ir.zenronex.doa.herz\n1234\nA new version is ready\n".getBytes("UTF-8"));
        main m = Robolectric.buildActivity(main.class).setup().get();
        Host.run(2500);
        Host.runUntil(() -> m._lblupdate.getVisible());
        Host.run(600);
        // the layout's views, named in the order LytSplash lists them
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String line : new String(m.getAssets().open("lytsplash.bal").readAllBytes(), "UTF-8").split("\n"))
            if (!line.isBlank() && !line.startsWith("#"))
                names.add(line.split(" ")[0]);
        names.add(0, "activity");
        System.out.println("== main, " + m.layout.getWidth() + "x" + m.layout.getHeight() + " px, status bar #"
                + Integer.toHexString(m.getWindow().getStatusBarColor()));
        print(m.layout, names, "");
        for (Intent in; (in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
            System.out.println("started: " + in);
        java.io.File data = new java.io.File(m.getFilesDir(), "data");
        System.out.println("internal data: " + (data.exists() ? data.length() + " bytes, copied from data.db" : "absent"));
        if (ShadowToast.shownToastCount() > 0)
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View v, java.util.List<String> names, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + names.remove(0) + " tag=" + v.getTag()
                + (v.getVisibility() == View.VISIBLE ? " visible " : " hidden ") + v.getLeft() + "," + v.getTop() + " "
                + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), names, indent + "  ");
    }
}
