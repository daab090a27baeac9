/*
 * Checks main's start. After a short run the logo is still hidden. After the longer run the logo
 * and the five item images are visible, the exit panel is hidden, the logo sits at 22% of the
 * layout height and the status bar has its color. The test then checks that the internal data file
 * exists, and that a second start in a new process leaves an existing file untouched.
 */
package ir.zenronex.doa.herz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // The version answer is registered before main is built, so the check made during start
        // finds it at this path.
        Host.serve(Host.https(), "/app/mrtdoa/herzimamjavad", "1.0\nbazaar://x\n42\nnew\n".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startShowsTheSplashAfterTheRevealAndCopiesTheDatabaseOnce() throws Exception {
        main m = Robolectric.buildActivity(main.class).setup().get();
        Host.run(100);
        assertFalse(m._imglogo.getVisible());
        Host.run(2500);
        for (View v : new View[] {m._imglogo.getObject(), m._imgitemdoa.getObject(), m._imgitemahadith.getObject(),
                m._imgziarat.getObject(), m._imgcoment.getObject(), m._imgother.getObject()})
            assertEquals(View.VISIBLE, v.getVisibility());
        assertFalse(m._pnlexit.getVisible());
        int h = m.layout.getHeight();
        // The expected top truncates the same way the cast does. A height of 800 gives 176, and
        // 801 gives 176.22, which truncates to 176.
        assertEquals((int) (0.22 * h), m._imglogo.getTop());
        assertEquals(0xFF26B6AF, m.getWindow().getStatusBarColor());
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data");
        assertTrue(data.exists());
        // Shrinks the file to one byte. A copy made on the next start would replace that byte, so
        // a length of 1 afterwards shows the file was left alone.
        Files.write(data.toPath(), new byte[] {1});
        // A new process and a new main start with the one-byte file still in place.
        Host.newProcess();
        Robolectric.buildActivity(main.class).setup();
        Host.run(100);
        assertEquals(1, data.length());
    }
}
