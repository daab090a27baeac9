/*
 * Covers the main screen: the version check against the local HTTPS server, the item taps that
 * open screens, other apps or the store, and the back key's exit flow. The served body has four
 * lines: the newest version, the update URI, an id written to the file shenaseamn and later used
 * as aid in the store link, and the label text. setUp starts from a fresh process with an answer
 * whose version is not newer. start() builds the activity, waits until the check has landed and
 * drains the startup activities, so taps see only their own intents.
 */
package ir.zenronex.doa.herz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private static final String PKG = "ir.zenronex.doa.herz";
    /**
     * Request counter of the current handler; each answer() replaces it along with the body.
     */
    private AtomicInteger checks;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        app = RuntimeEnvironment.getApplication();
        answer("1.0\nbazaar://old\n7\nnone\n");
    }

    private void answer(String body) throws Exception {
        // A null body makes the server answer 500, which gives the failed-check case.
        checks = Host.serve(Host.https(), "/app/mrtdoa/herzimamjavad", body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    private void offline() {
        // Clearing the active network puts the app in its offline state, with no request made and
        // the taps that need the internet blocked.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void install(String... packages) {
        for (String p : packages) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = p;
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
    }

    private main start() throws Exception {
        // setup() creates, starts and resumes main, and run(2500) lets the opening reveal finish.
        main m = Robolectric.buildActivity(main.class).setup().get();
        Host.run(2500);
        // The check completes on a server thread, so the wait covers the request, the update URI
        // and the id file; 610 ms more lets posted work settle.
        Host.runUntil(() -> checks.get() > 0 && main._uriupdate != null && new File(app.getFilesDir(), "shenaseamn").exists());
        // Activities started during startup are discarded, so tap() returns only what the tap
        // itself started.
        Host.run(600);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return m;
    }

    private Intent tap(View v) {
        // Each tap is followed by 510 ms of looper time before the started activity is read; null
        // means the tap started nothing.
        v.performClick();
        Host.run(500);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The newer version 2.5 saves the id 42, shows the label text and keeps the URI. After a fresh
     * process, an answer of 1.0 leaves the label hidden and the URI empty.
     */
    @Test
    public void versionCheckShowsTheUpdateOnlyForANewerVersion() throws Exception {
        answer("2.5\nbazaar://update\n42\nnew version\n");
        main m = start();
        assertEquals("42", new String(Files.readAllBytes(new File(app.getFilesDir(), "shenaseamn").toPath())));
        assertTrue(m._lblupdate.getVisible());
        assertEquals("new version", m._lblupdate.getObject().getText().toString());
        assertEquals("bazaar://update", main._uriupdate);

        Host.newProcess();
        answer("1.0\nbazaar://same\n43\nsame\n");
        m = start();
        assertFalse(m._lblupdate.getVisible());
        assertEquals("", main._uriupdate);
    }

    /**
     * The answer is delayed by 1500 ms. Stopping within the first 110 ms of the reveal and
     * returning 2.5 s later still ends with all six views visible. Then the activity is stopped
     * again once the request is out, and a 2 s real sleep lets the reply arrive while it is
     * stopped. Nothing opens and no id file is written until the return, after which the answer is
     * applied within 610 ms.
     */
    @Test
    public void leavingDuringTheRevealOrTheVersionCheckWaitsForTheReturn() throws Exception {
        checks = Host.serve(Host.https(), "/app/mrtdoa/herzimamjavad", "2.5\nbazaar://update\n42\nnew\n".getBytes(StandardCharsets.UTF_8), 1500);
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        Host.run(100);
        c.pause().stop();
        Host.run(2500);
        c.restart().resume();
        Host.run(2500);
        for (View v : new View[] {m._imglogo.getObject(), m._imgitemdoa.getObject(), m._imgitemahadith.getObject(),
                m._imgziarat.getObject(), m._imgcoment.getObject(), m._imgother.getObject()})
            assertEquals(View.VISIBLE, v.getVisibility());
        Host.runUntil(() -> checks.get() > 0);
        c.pause().stop();
        Thread.sleep(2000);
        Host.run(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        File id = new File(app.getFilesDir(), "shenaseamn");
        assertFalse(id.exists());
        c.restart().resume();
        Host.run(600);
        assertEquals("42", new String(Files.readAllBytes(id.toPath())));
        assertTrue(m._lblupdate.getVisible());
    }

    /**
     * A 500 answer leaves the label hidden and writes no id. With com.farsitel.bazaar installed,
     * the other-apps link still opens, with an empty aid because no id was saved.
     */
    @Test
    public void failedVersionCheckShowsNothingAndOtherAppsStillOpensTheStore() throws Exception {
        answer(null);
        main m = Robolectric.buildActivity(main.class).setup().get();
        Host.run(2500);
        Host.runUntil(() -> checks.get() > 0);
        Thread.sleep(500);
        Host.run(500);
        assertFalse(m._lblupdate.getVisible());
        assertFalse(new File(app.getFilesDir(), "shenaseamn").exists());
        // Startup activities are drained again, because this test does not go through start().
        install("com.farsitel.bazaar");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        assertEquals("bazaar://collection?slug=by_author&aid=", tap(m._imgother.getObject()).getDataString());
    }

    /**
     * With no network, 3010 ms of looper time and 300 ms of real waiting bring no request to the
     * server.
     */
    @Test
    public void offlineStartDownloadsNothing() throws Exception {
        offline();
        Robolectric.buildActivity(main.class).setup();
        Host.run(3000);
        Thread.sleep(300);
        assertEquals(0, checks.get());
    }

    /**
     * Online, the label opens its URI with ACTION_VIEW. Offline, the tap starts nothing and shows
     * a toast.
     */
    @Test
    public void updateLabelOpensTheUpdateOrAsksForInternet() throws Exception {
        answer("2\nbazaar://update\n42\nnew\n");
        main m = start();
        Intent in = tap(m._lblupdate.getObject());
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("bazaar://update", in.getDataString());
        offline();
        assertNull(tap(m._lblupdate.getObject()));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    /**
     * The doa item opens actdoa with the table and sound extras and a fade transition; the ahadith
     * item opens actfazael.
     */
    @Test
    public void doaAndAhadithItemsOpenTheirScreensWithAFade() throws Exception {
        main m = start();
        Intent in = tap(m._imgitemdoa.getObject());
        assertEquals(PKG + ".actdoa", in.getComponent().getClassName());
        assertEquals("tbherz", in.getStringExtra("table"));
        assertEquals("sound", in.getStringExtra("sound"));
        assertEquals(R.anim.fadein, shadowOf(m).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(m).getPendingTransitionExitAnimationResourceId());
        in = tap(m._imgitemahadith.getObject());
        assertEquals(PKG + ".actfazael", in.getComponent().getClassName());
    }

    /**
     * With neither com.mxtech package installed, the tap starts nothing and shows a toast. With
     * both installed, com.mxtech.videoplayer.pro is chosen and its ActivityScreen gets the stream
     * URI, with a different toast shown. Offline, the tap starts nothing.
     */
    @Test
    public void ziaratPlaysInMxPlayerPreferringPro() throws Exception {
        main m = start();
        assertNull(tap(m._imgziarat.getObject()));
        String noPlayer = ShadowToast.getTextOfLatestToast();
        install("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro");
        Intent in = tap(m._imgziarat.getObject());
        assertEquals("com.mxtech.videoplayer.pro", in.getComponent().getPackageName());
        assertEquals("com.mxtech.videoplayer.pro.ActivityScreen", in.getComponent().getClassName());
        assertTrue(in.getDataString().endsWith(".m3u8?v=92059363"));
        assertFalse(noPlayer.equals(ShadowToast.getTextOfLatestToast()));
        offline();
        assertNull(tap(m._imgziarat.getObject()));
    }

    /**
     * Without com.farsitel.bazaar, both taps start nothing and each shows a toast. With it, rating
     * opens the details page with ACTION_EDIT, and other apps uses aid 99 from the answer. The
     * exit panel's rate label, child 2 of its first child, also opens the details page and creates
     * chekexit.
     */
    @Test
    public void rateAndOtherAppsNeedTheStore() throws Exception {
        answer("1\nbazaar://x\n99\nnone\n");
        main m = start();
        ShadowToast.reset();
        assertNull(tap(m._imgcoment.getObject()));
        assertNull(tap(m._imgother.getObject()));
        assertEquals(2, ShadowToast.shownToastCount());
        install("com.farsitel.bazaar");
        Intent in = tap(m._imgcoment.getObject());
        assertEquals(Intent.ACTION_EDIT, in.getAction());
        assertEquals("bazaar://details?id=" + PKG, in.getDataString());
        in = tap(m._imgother.getObject());
        assertEquals("bazaar://collection?slug=by_author&aid=99", in.getDataString());
        View lblcoment = ((android.view.ViewGroup) ((android.view.ViewGroup) m._pnlexit.getObject()).getChildAt(0)).getChildAt(2);
        in = tap(lblcoment);
        assertEquals("bazaar://details?id=" + PKG, in.getDataString());
        assertTrue(new File(app.getFilesDir(), "chekexit").exists());
    }

    private void back(main m) {
        // Sends the key straight to onKeyDown, then gives posted work 610 ms of looper time.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.run(600);
    }

    /**
     * While chekexit is missing, back toggles the exit panel. Once it exists, back skips the panel
     * and sets _intexit to 1. The counter is still 1 after 610 ms and is back to 0 by 2120 ms, so
     * the next press starts over. Two presses 610 ms apart then kill the process, and the panel's
     * exit label, child 1, finishes the activity.
     */
    @Test
    public void backKeyShowsTheExitPanelUntilRatedThenNeedsTwoPresses() throws Exception {
        main m = start();
        back(m);
        assertTrue(m._pnlexit.getVisible());
        back(m);
        assertFalse(m._pnlexit.getVisible());
        Files.write(new File(app.getFilesDir(), "chekexit").toPath(), "false".getBytes());
        back(m);
        assertFalse(m._pnlexit.getVisible());
        assertEquals(1, main._intexit);
        Host.run(1500);
        assertEquals(0, main._intexit);
        back(m);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(m);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        View lblexit = ((android.view.ViewGroup) ((android.view.ViewGroup) m._pnlexit.getObject()).getChildAt(0)).getChildAt(1);
        lblexit.performClick();
        assertTrue(m.isFinishing());
    }
}
