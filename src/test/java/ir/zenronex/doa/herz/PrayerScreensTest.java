/*
 * Drives the prayer screens the way a user reaches them. Main is started, an item image is
 * clicked, and the screen is built from the intent main started. The doa test checks the text and
 * translation rows, the text-size buttons, and play, pause and stop on the class's media player,
 * including playback stopping when the screen is paused. The fazael test checks that the virtue
 * lines are shown. Every media source reports a fixed length, and there is no active network.
 */
package ir.zenronex.doa.herz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PrayerScreensTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // Each data source reports a 4000 ms duration and no preparation delay, so a 1000 ms run
        // of playback stays within the clip.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Context app = RuntimeEnvironment.getApplication();
        // A null active network info means the screens see no connection during these tests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Opens the item from main's screen as a user would and returns the started screen. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, boolean doa) {
        // The screen under test gets whatever intent main builds for the click, not one made by
        // the test.
        main m = Robolectric.buildActivity(main.class).setup().get();
        // Waits the same 2500 ms after which the start test finds the item images visible.
        Host.run(2500);
        (doa ? m._imgitemdoa : m._imgitemahadith).getObject().performClick();
        Host.run(500);
        // Robolectric records started activities without launching them, so the intent is popped
        // here and the screen is built from it by hand.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity(screen, in).setup();
        Host.run(100);
        return c;
    }

    @Test
    public void doaShowsTheRowsAndItsControlsWork() throws Exception {
        ActivityController<actdoa> c = open(actdoa.class, true);
        actdoa a = c.get();
        TextView text = a._lbltext.getObject();
        assertTrue(text.getText().toString().contains("بِسْمِ اللَّهِ الرَّحْمَنِ الرَّحِيمِ"));
        assertTrue(text.getText().toString().contains("به نام خداوند بخشنده مهربان"));
        assertTrue(a._lbltext.getHeight() > 0);
        // The scroll view's only content must be exactly as tall as the label, so all of the text
        // lies inside the scrolled area.
        assertEquals(a._lbltext.getHeight(), a._scrollview1.getObject().getChildAt(0).getHeight());

        // The translation button toggles the Persian lines. The first click removes them and the
        // second brings them back.
        a._imgtarjomeh.getObject().performClick();
        assertFalse(text.getText().toString().contains("به نام خداوند بخشنده مهربان"));
        a._imgtarjomeh.getObject().performClick();
        assertTrue(text.getText().toString().contains("به نام خداوند بخشنده مهربان"));

        // Text size moves in steps of 2 px. From 30, one zoom-in gives 32, and two zoom-outs then
        // give 28, which is size - 2.
        float size = text.getTextSize();
        a._imgzoomin.getObject().performClick();
        assertEquals(size + 2, text.getTextSize(), 0.01);
        a._imgzoomout.getObject().performClick();
        a._imgzoomout.getObject().performClick();
        assertEquals(size - 2, text.getTextSize(), 0.01);

        // The player is read from a static field of actdoa, not from the instance.
        MediaPlayer mp = actdoa._mp.getObject();
        a._imgplay.getObject().performClick();
        assertTrue(mp.isPlaying());
        assertTrue(a._imgpouse.getVisible());
        assertFalse(a._imgplay.getVisible());
        // One second of playback, so the position after pausing is above zero and still inside the
        // 4000 ms clip.
        Host.run(1000);
        a._imgpouse.getObject().performClick();
        assertFalse(mp.isPlaying());
        assertTrue(mp.getCurrentPosition() > 0);
        assertTrue(a._imgplay.getVisible());
        a._imgplay.getObject().performClick();
        // Stop is pressed while playing. Afterwards the player must be idle and rewound to
        // position 0.
        a._imgstop.getObject().performClick();
        Host.run(10);
        assertFalse(mp.isPlaying());
        assertEquals(0, mp.getCurrentPosition());

        // Starts playback again so the activity's pause can be seen to stop it.
        a._imgplay.getObject().performClick();
        c.pause();
        assertFalse(mp.isPlaying());
    }

    @Test
    public void fazaelShowsTheVirtues() throws Exception {
        // Passing false clicks the ahadith image, which leads to the virtues screen.
        actfazael f = open(actfazael.class, false).get();
        assertTrue(f._lbltext.getObject().getText().toString().contains("خواندن این دعا در سفر مایه آرامش دل است."));
        assertTrue(f._lbltext.getObject().getText().toString().contains("نگه‌داشتن این دعا همراه خود، یادآور توکل بر خداست."));
    }
}
