/*
 * Exercises BSOneSignal and its handlers against the real OneSignal SDK with no OneSignal server
 * answering, so each result is what the SDK does on the device. Events raised by the code under
 * test land in Events.got through static subs whose names start with "_os_", reached because the
 * tests register under the name "OS". waitFor and Host.runUntil turn the SDK's callbacks into
 * ordered test steps. Some SDK internals, the local tags and the vibrate and sound settings, are
 * read through reflection.
 */
package ir.talsazo.libs.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.onesignal.NotificationOpenedReceiver;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import ir.zenronex.doa.herz.Host;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** BSOneSignal and its handlers over the real SDK, started by the app's application class. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalTest {
    /** A module with the event subs that BSOneSignal raises for the name "os". */
    public static class Events {
        /**
         * Static and shared by every test in the class, so setUp clears it. The subs append in
         * arrival order, and the tests index into that order.
         */
        static final ArrayList<Object> got = new ArrayList<>();

        /**
         * Registering under "OS" lands here, while "nobody" logs a missing
         * nobody_OnBSSubscriptionChanged, so the lookup is prefix, underscore, event name, matched
         * to these lower-case names with a leading underscore.
         */
        public static void _os_onbssubscriptionchanged(BSSubscriptionStateChanges c) {
            got.add(c);
        }

        public static void _os_onbspermissionchanged(BSPermissionStateChanges c) {
            got.add(c);
        }

        public static void _os_onbsemailsubscriptionchanged(BSEmailSubscriptionStateChanges c) {
            got.add(c);
        }

        /**
         * Receives the SDK's failure response as text; the post test parses it as JSON.
         */
        public static void _os_postnotificationfailure(String response) {
            got.add(response);
        }

        /**
         * Gives GetTags a target; the post test expects it never to be called while no tags come
         * back.
         */
        public static void _os_tagsavailable(Map tags) {
            got.add(tags);
        }
    }

    private Application app;
    private BA ba;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Events.got.clear();
        // Events is given both as the class name and as the source of subs, so events raised
        // through ba end in its static methods.
        ba = new BA(app, null, null, "x", Events.class.getName());
        ba.loadHtSubs(Events.class);
    }

    /**
     * Returns once n events have arrived, or after runUntil's 1000 rounds. It does not fail by
     * itself, so the assertions that follow catch a timeout.
     */
    private void waitFor(int n) throws Exception {
        Host.runUntil(() -> Events.got.size() >= n);
    }

    /**
     * Adding an observer with no matching sub only logs the missing name. The permission observer
     * fires straight away with a change from disabled to enabled, and its toString is that change
     * as JSON. After the clear, turning the subscription off raises a change from true to false;
     * the last event is taken because more than one may arrive. userId is JSON null in the new
     * state, and the combined state agrees with both observers.
     */
    @Test
    public void observersRaiseTheirEventsWithCopiedStates() throws Exception {
        assertTrue(app instanceof BSOneSignalApplication);
        BSOneSignal.AddSubscriptionObserver(ba, "nobody");
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Sub not found! -> nobody_OnBSSubscriptionChanged")));
        BSOneSignal.AddPermissionObserver(ba, "OS");
        waitFor(1);
        BSPermissionStateChanges p = (BSPermissionStateChanges) Events.got.get(0);
        assertTrue(p.getTo().getEnabled());
        assertEquals("{\"from\":{\"enabled\":false},\"to\":{\"enabled\":true}}", p.toString());
        BSOneSignal.AddSubscriptionObserver(ba, "OS");
        Events.got.clear();
        BSOneSignal.SetSubscription(false);
        waitFor(1);
        BSSubscriptionStateChanges s = (BSSubscriptionStateChanges) Events.got.get(Events.got.size() - 1);
        assertTrue(s.getFrom().getUserSubscriptionSetting());
        assertFalse(s.getTo().getUserSubscriptionSetting());
        assertEquals(JSONObject.NULL, s.toJSONObject().getJSONObject("to").get("userId"));
        BSPermissionSubscriptionState pss = BSOneSignal.getPermissionSubscriptionState();
        assertTrue(pss.getPermissionStatus().getEnabled());
        assertFalse(pss.getSubscriptionStatus().getUserSubscriptionSetting());
    }

    /**
     * Exactly one event arrives: the post failure, as JSON text with an error key. GetTags raises
     * nothing.
     */
    @Test
    public void postNotificationRaisesTheFailureOfflineAndGetTagsWaitsForTheCloud() throws Exception {
        BSOneSignal.GetTags(ba, "OS");
        BSOneSignal.PostNotification(ba, "OS", "{\"contents\":{\"en\":\"hi\"},\"include_player_ids\":[\"p\"]}");
        waitFor(1);
        assertEquals(1, Events.got.size());
        assertTrue(new JSONObject((String) Events.got.get(0)).has("error"));
    }

    @Test
    public void localSettingsReachTheSdk() throws Exception {
        // Both getters are static, hence the null receiver, and are reached through
        // getDeclaredMethod.
        Method vibrate = OneSignal.class.getDeclaredMethod("getVibrate");
        Method sound = OneSignal.class.getDeclaredMethod("getSoundEnabled");
        vibrate.setAccessible(true);
        sound.setAccessible(true);
        BSOneSignal.EnableVibrate(false);
        BSOneSignal.EnableSound(false);
        assertFalse((Boolean) vibrate.invoke(null));
        assertFalse((Boolean) sound.invoke(null));
        BSOneSignal.EnableVibrate(true);
        assertTrue((Boolean) vibrate.invoke(null));
    }

    /** The tags the SDK keeps on the device until it can send them. */
    private static String localTags() {
        // getTags(false) returns a holder whose result field is turned into text, for example
        // {"a":"1"}. Checked reflection errors are rethrown unchecked so the method can sit inside
        // a runUntil lambda.
        try {
            Method tags = Class.forName("com.onesignal.OneSignalStateSynchronizer").getDeclaredMethod("getTags", boolean.class);
            tags.setAccessible(true);
            Object local = tags.invoke(null, false);
            java.lang.reflect.Field result = local.getClass().getDeclaredField("result");
            result.setAccessible(true);
            return String.valueOf(result.get(local));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tags go a=1, then b=2 and c=3, then b is removed alone and c as a list, leaving only
     * {"a":"1"}. The local copy settles through queued work, so runUntil comes before the check.
     * The email observer reports the address that was set even though logout follows it. A
     * notification posted straight to the NotificationManager under id 7 is gone after
     * CancelNotification(7), and the manager ends empty.
     */
    @Test
    public void tagsEmailAndNotificationsAreHandledLocallyUntilTheCloudAnswers() throws Exception {
        BSOneSignal.SendTag("a", "1");
        Map m = new Map();
        m.Initialize();
        m.getObject().put("b", "2");
        m.getObject().put("c", 3);
        BSOneSignal.SendTags(m);
        BSOneSignal.DeleteTag("b");
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.Initialize();
        l.Add("c");
        BSOneSignal.DeleteTags(l);
        Host.runUntil(() -> "{\"a\":\"1\"}".equals(localTags()));
        assertEquals("{\"a\":\"1\"}", localTags());

        BSOneSignal.AddEmailSubscriptionObserver(ba, "OS");
        BSOneSignal.SetEmail("user@example.org");
        BSOneSignal.LogoutEmail();
        waitFor(1);
        assertEquals("user@example.org", ((BSEmailSubscriptionStateChanges) Events.got.get(0)).getTo().getEmailAddress());

        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        nm.notify(7, new android.app.Notification());
        BSOneSignal.ClearOneSignalNotifications();
        BSOneSignal.PromptLocation();
        BSOneSignal.CancelNotification(7);
        Host.runUntil(() -> shadowOf(nm).getNotification(7) == null);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void openedNotificationIsBroadcastAndReadBack() throws Exception {
        Intent in = new Intent().putExtra("androidNotificationId", 5).putExtra("onesignalData",
                "{\"alert\":\"Body\",\"title\":\"Title\",\"custom\":\"{\\\"i\\\":\\\"n-1\\\",\\\"u\\\":\\\"example.org/x\\\",\\\"a\\\":{\\\"k\\\":\\\"v\\\"}}\"}");
        new NotificationOpenedReceiver().onReceive(app, in);
        Host.runUntil(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals("http://example.org/x", shadowOf(app).getNextStartedActivity().getDataString());
        // The first broadcast is the open event. Read back through BSOneSignalPush, it gives the
        // default action id and an empty button list, as no button was involved.
        Intent open = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BSOneSignalPush.ACTION_NOTIFICATION_OPEN, open.getAction());
        BSOneSignalPush push = new BSOneSignalPush();
        push.Initialize(open);
        assertEquals(BSOneSignalPush.DEFAULT_ACTION_SELECTED, push.getActionSelectedId());
        assertEquals("n-1", push.getNotificationID());
        assertEquals("Title", push.getTitle());
        assertEquals("Body", push.getContent());
        assertEquals("v", push.getAdditionalData().Get("k"));
        assertEquals(0, push.getActionButtons().getSize());
        // The same intent is reused with a payload that has no link; the open is still broadcast,
        // and reading the second broadcast gives n-2.
        in.putExtra("onesignalData", "{\"alert\":\"No link\",\"custom\":\"{\\\"i\\\":\\\"n-2\\\"}\"}");
        new NotificationOpenedReceiver().onReceive(app, in);
        Host.runUntil(() -> shadowOf(app).getBroadcastIntents().size() > 1);
        push.Initialize(shadowOf(app).getBroadcastIntents().get(1));
        assertEquals("n-2", push.getNotificationID());
    }

    /**
     * A notification with shown true is not broadcast. The same one with shown false goes out as
     * background data, and its title and action buttons come back through BSOneSignalPush.
     */
    @Test
    public void onlyUnshownNotificationsAreForwardedAsBackgroundData() throws Exception {
        OSNotification n = new OSNotification();
        n.payload = new com.onesignal.OSNotificationPayload();
        n.payload.title = "Data";
        n.payload.actionButtons = new ArrayList<>();
        com.onesignal.OSNotificationPayload.ActionButton b = new com.onesignal.OSNotificationPayload.ActionButton();
        b.id = "yes";
        b.text = "Yes";
        n.payload.actionButtons.add(b);
        n.displayType = OSNotification.DisplayType.None;
        n.shown = true;
        BSNotificationReceivedHandler h = new BSNotificationReceivedHandler(app);
        h.notificationReceived(n);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        n.shown = false;
        h.notificationReceived(n);
        Intent data = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BSOneSignalPush.ACTION_BACKGROUND_DATA, data.getAction());
        BSOneSignalPush push = new BSOneSignalPush();
        push.Initialize(data);
        assertEquals("Data", push.getTitle());
        assertEquals("yes", ((ActionButton) push.getActionButtons().Get(0)).id);
    }
}
