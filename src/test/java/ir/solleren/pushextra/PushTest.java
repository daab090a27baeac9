/*
 * Drives the push-extra feature end to end under Robolectric. Each test sends a GCM receive intent
 * carrying a JSON payload through the messenger, lets Host run the main looper and start the
 * services the app asks for, and then reads back the activities the app started. Installed
 * packages and intent resolvers are faked through the shadow package manager, so each case first
 * sets which browsers, stores and apps exist. The pop-up cases add a local HTTP server for their
 * images. setUp resets the app's static state before the push library is initialized, so each test
 * begins the way a new process would.
 */
package ir.solleren.pushextra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;

import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.sun.net.httpserver.HttpServer;

import ir.zenronex.doa.herz.Host;
import ir.zenronex.doa.herz.R;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Statics are reset before the push library is initialized, so initialization runs against
        // the state a new process would have.
        Host.newProcess();
        app = RuntimeEnvironment.getApplication();
        co.ronash.pushe.Pushe.initialize(app, false);
    }

    /**
     * Makes p count as installed for package-manager lookups. No activity is registered with it,
     * so an intent resolves to p only after resolver() is also called.
     */
    private void install(String p) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = p;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /** An activity of package p that handles the intent. */
    private void resolver(Intent in, String p) {
        // The activity name is just p plus ".Main". Only the package matters to the assertions,
        // which compare getPackage() or the component's package name.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = p;
        ri.activityInfo.name = p + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(in, ri);
    }

    /** The push host's part: a GCM message to the app, then Android's until all is handled. */
    private void push(String json) throws Exception {
        // The payload rides in the "json" extra of a receive intent. That intent is wrapped as
        // what 0 in a Message and sent to the GCM messenger, the way an incoming push is handed
        // over.
        Intent in = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("json", json);
        GoogleCloudMessaging.getInstance(app).getMessenger().send(Message.obtain(null, 0, in));
        // run(200) advances 210 ms of looper time, in 21 steps of 10 ms. That covers the receiver,
        // the service it starts and the actions they run at once; timed actions need further runs.
        Host.run(200);
    }

    private static String data(String action, String fields) {
        // fields must be one or more comma-separated JSON members without braces. For example,
        // data("OpenLink", "\"Link\":\"x\"") gives
        // {"Data":{"Type":0,"Action":"OpenLink","Link":"x"}}.
        return "{\"Data\":{\"Type\":0,\"Action\":\"" + action + "\"," + fields + "}}";
    }

    private Intent next() {
        // Each call removes one intent from Robolectric's started-activity record and returns null
        // once none is left. That is why assertions call it once per expected start.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * One payload holds two OpenLink messages with an unparseable fragment between them. Link b,
     * from the later message, is read first and goes to the installed com.android.chrome; link a
     * follows. A third read is null, so the fragment started nothing and did not stop the message
     * after it.
     */
    @Test
    public void pushRunsEachMessageAndSkipsAMalformedOne() throws Exception {
        install("com.android.chrome");
        push(data("OpenLink", "\"Link\":\"https://example.org/a\"") + "TIEOPEJM{broken TIEOPEJM"
                + data("OpenLink", "\"Link\":\"https://example.org/b\""));
        Intent b = next();
        assertEquals("https://example.org/b", b.getDataString());
        assertEquals("com.android.chrome", b.getPackage());
        assertEquals("https://example.org/a", next().getDataString());
        assertNull(next());
    }

    /**
     * Traces the store choice for one message pushed against a growing set of stores. With no
     * store and no resolver, nothing starts. With only a resolver for the market URI, its package
     * org.store is used. Once com.android.vending and ir.mservices.market are also installed,
     * ir.mservices.market wins, so it ranks ahead of the other two. A preferred store that is not
     * installed starts nothing, even with stores present.
     */
    @Test
    public void appInMarketTakesTheFirstInstalledStoreThenTheResolver() throws Exception {
        // With this preference value, the chosen store depends only on what is installed, as the
        // three later pushes of the same message show.
        String open = data("OpenAppInMarket", "\"PreferredMarketPackageName\":\" Default\",\"PackageName\":\"org.app\"");
        push(open);
        assertNull(next());
        // The resolver is registered for the exact ACTION_VIEW market URI the app builds from
        // PackageName, which the data string checked near the end confirms.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.app"));
        resolver(market, "org.store");
        install("org.store");
        push(open);
        assertEquals("org.store", next().getPackage());
        install("com.android.vending");
        install("ir.mservices.market");
        push(open);
        Intent in = next();
        assertEquals("ir.mservices.market", in.getPackage());
        assertEquals("market://details?id=org.app", in.getDataString());
        push(data("OpenAppInMarket", "\"PreferredMarketPackageName\":\"org.absent\",\"PackageName\":\"org.app\""));
        assertNull(next());
    }

    @Test
    public void telegramLinksOpenInTelegramAndTheSecondFollowsAfterItsTime() throws Exception {
        resolver(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://one")), "org.tg");
        install("org.tg");
        push(data("OpenTelegramLink", "\"PreferredAppPackageName\":\"default\",\"Link\":\"tg://one\""));
        assertEquals("org.tg", next().getPackage());
        install("org.telegram.messenger");
        push(data("OpenDoubleTelegramLink", "\"PreferredAppPackageName\":\"default\",\"Link1\":\"tg://one\","
                + "\"Link2\":\"tg://two\",\"Time\":2000"));
        Intent first = next();
        assertEquals("tg://one", first.getDataString());
        assertEquals("org.telegram.messenger", first.getPackage());
        Host.run(1500);
        assertNull(next());
        Host.run(600);
        assertEquals("tg://two", next().getDataString());
    }

    /**
     * A package that is not installed starts nothing. An installed one also needs a MAIN/LAUNCHER
     * resolver limited to that package, and the started intent then names an explicit component in
     * it.
     */
    @Test
    public void otherAppStartsOnlyAnInstalledAppWithALauncher() throws Exception {
        push(data("OpenOtherApp", "\"PackageName\":\"org.other\""));
        assertNull(next());
        install("org.other");
        resolver(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.other"), "org.other");
        push(data("OpenOtherApp", "\"PackageName\":\"org.other\""));
        assertEquals("org.other", next().getComponent().getPackageName());
    }

    /**
     * Without com.android.chrome and with no resolver for the link, nothing starts. Once a
     * resolver and its package exist, the link goes to that package.
     */
    @Test
    public void linkWithoutChromeOpensInTheFirstResolver() throws Exception {
        push(data("OpenLink", "\"Link\":\"https://example.org/c\""));
        assertNull(next());
        resolver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/c")), "org.browser");
        install("org.browser");
        push(data("OpenLink", "\"Link\":\"https://example.org/c\""));
        assertEquals("org.browser", next().getPackage());
    }

    private String popUp(String base) {
        // Icon and Banner point at the test server under base. The click and close actions are
        // whole data() messages embedded as quoted JSON strings. Each opens a different app, so
        // the test can tell which action ran.
        return "{\"PopUp\":{\"Type\":1,\"Icon\":\" " + base + "/icon.png\",\"Banner\":\"" + base + "/banner.png\","
                + "\"Title\":\"Title\",\"Description\":\"About\",\"ButtonText\":\"Go\","
                + "\"OnClickAction\":" + org.json.JSONObject.quote(data("OpenOtherApp", "\"PackageName\":\"org.click\"")) + ","
                + "\"OnCloseAction\":" + org.json.JSONObject.quote(data("OpenOtherApp", "\"PackageName\":\"org.close\"")) + "}}";
    }

    /**
     * Serves the app's own PNG as both images, makes org.click and org.close launchable, then
     * pushes the pop-up and waits for its activity intent. A second banner download is then made
     * directly through a new pushextra instance with an empty map, and the activity it starts is
     * drained. The saved file under PushExtraFiles must then hold the served bytes. Finally the
     * pop-up intent builds actpopupsimple twice, once to press the button and once to press the
     * close view.
     */
    @Test
    public void popUpDownloadsItsFilesThenShowsAndRunsItsActions() throws Exception {
        // Port 0 lets the system pick a free port, which base reads back from getAddress().
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.start();
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon_transparent.png"));
        Host.serve(http, "/icon.png", png);
        Host.serve(http, "/banner.png", png);
        for (String p : new String[] {"org.click", "org.close"}) {
            install(p);
            resolver(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(p), p);
        }
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        push(popUp(base));
        // runUntil, not a fixed run, because the images are fetched from the server in real time
        // while the looper is stepped.
        Host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent in = next();
        pushextra again = new pushextra();
        again._initialize(pushextraservice.processBA);
        Map none = new Map();
        none.Initialize();
        pushextraservice._downloadbanner(again, base + "/banner.png", none);
        Host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        next();
        http.stop(0);
        // The file is read after the server has stopped, so its bytes must already be on disk once
        // the second activity has started.
        assertArrayEquals(png, Files.readAllBytes(Paths.get(app.getExternalFilesDir(null).getPath(), "PushExtraFiles", "banner.png")));
        assertEquals("ShowPopUpActivity", in.getAction());
        assertEquals(actpopupsimple.class.getName(), in.getComponent().getClassName());
        assertEquals(0x04800000, in.getFlags() & 0x04800000);
        assertEquals(7, in.getExtras().size());

        // The activity is built and set up from the pop-up intent; run(100) lets posted work
        // finish before the views are read.
        actpopupsimple a = Robolectric.buildActivity(actpopupsimple.class, in).setup().get();
        Host.run(100);
        assertEquals("Title", a._lbltitle.getObject().getText().toString());
        assertEquals("About", a._lbldescription.getObject().getText().toString());
        assertEquals("Go", a._lblbutton.getObject().getText().toString());
        assertNotNull(a._imgicon.getObject().getDrawable());
        assertNotNull(a._imgbanner.getObject().getDrawable());
        // Pressing the button runs OnClickAction, which starts org.click, and the pop-up finishes
        // itself.
        a._lblbutton.getObject().performClick();
        Host.run(200);
        assertEquals("org.click", next().getComponent().getPackageName());
        assertTrue(a.isFinishing());

        // A fresh activity from the same intent. The child at index 5 of the title's parent is the
        // view whose click runs OnCloseAction, opening org.close.
        a = Robolectric.buildActivity(actpopupsimple.class, in).setup().get();
        Host.run(100);
        ((android.view.ViewGroup) a._lbltitle.getObject().getParent()).getChildAt(5).performClick();
        Host.run(200);
        assertEquals("org.close", next().getComponent().getPackageName());
    }

    /**
     * Every banner request gets a 404, and the test waits for the log line that reports the
     * failure. The request count must then be 16, the first attempt plus fifteen retries, and no
     * pop-up has started.
     */
    @Test
    public void popUpWhoseBannerFailsGivesUpAfterFifteenRetries() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.start();
        // The icon answers 200 with a single byte, so only the banner fails.
        Host.serve(http, "/icon.png", new byte[] {1});
        AtomicInteger banner = new AtomicInteger();
        http.createContext("/banner.png", x -> {
            banner.incrementAndGet();
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        push(popUp("http://127.0.0.1:" + http.getAddress().getPort()));
        Host.runUntil(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("can not download icon or banner file")));
        http.stop(0);
        assertEquals(16, banner.get());
        assertNull(next());
    }

    /**
     * Host.run(0) is a single 10 ms step that starts any services queued by setUp. The service's
     * static receiver class wraps whatever intent it gets as the b4a_internal_intent extra of a
     * service start. After the starter service has run, the created pushextraservice holds an
     * automatic foreground notification with the transparent icon on a low-importance channel. Its
     * first start command then stops the foreground state.
     */
    @Test
    public void serviceLeavesItsLowImportanceForegroundOnStartAndItsReceiverForwards() throws Exception {
        Host.run(0);
        Intent start = new Intent(app, pushextraservice.class);
        new pushextraservice.pushextraservice_BR().onReceive(app, new Intent("x.y"));
        Intent forwarded = shadowOf(app).getNextStartedService();
        assertEquals("x.y", ((Intent) forwarded.getParcelableExtra("b4a_internal_intent")).getAction());
        Robolectric.buildService(ir.zenronex.doa.herz.starter.class).create().startCommand(0, 1);
        ServiceController<pushextraservice> c = Robolectric.buildService(pushextraservice.class, start).create();
        // The ServiceHelper is held in a declared field of the service, read here through
        // reflection to reach its notification.
        java.lang.reflect.Field helper = pushextraservice.class.getDeclaredField("_service");
        helper.setAccessible(true);
        Notification n = ((anywheresoftware.b4a.objects.ServiceHelper) helper.get(c.get())).AutomaticForegroundNotification;
        assertEquals(R.drawable.icon_transparent, n.getSmallIcon().getResId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel(n.getChannelId()).getImportance());
        c.startCommand(0, 1);
        assertTrue(shadowOf(c.get()).isForegroundStopped());
    }
}
