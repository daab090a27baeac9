/*
 * Static B4A facade over the OneSignal SDK. Plain calls for tags, email, location and notification
 * control pass straight through. The observer and callback methods build a lowercased event name
 * from the caller's sub prefix and check it with ba.subExists. On each SDK callback they copy the
 * SDK state objects into the BS wrapper types and raise the event through ba.raiseEvent2. Tag and
 * post-notification results are raised from a Runnable posted to the main looper. An empty prefix
 * disables events, though PostNotification still sends without a response handler.
 */
package ir.talsazo.libs.onesignal;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.onesignal.OSEmailSubscriptionObserver;
import com.onesignal.OSEmailSubscriptionStateChanges;
import com.onesignal.OSPermissionObserver;
import com.onesignal.OSPermissionStateChanges;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

@BA.Version(3.84f)
@BA.Author("Sam Example")
@BA.ShortName("BSOneSignal")
public class BSOneSignal {
    /**
     * Read by BS.Log: when false, diagnostic messages are skipped, but missing-sub warnings still
     * print.
     */
    public static boolean Debug = false;

    /**
     * Takes one SDK snapshot and copies its permission flag and four subscription fields into a
     * fresh wrapper, so later SDK changes do not reach the returned object.
     */
    public static BSPermissionSubscriptionState getPermissionSubscriptionState() {
        OSPermissionSubscriptionState permissionSubscriptionState = OneSignal.getPermissionSubscriptionState();

        BSPermissionSubscriptionState pss = new BSPermissionSubscriptionState();
        pss.getPermissionStatus().setEnabled(permissionSubscriptionState.getPermissionStatus().getEnabled());

        pss.getSubscriptionStatus().setSubscribed(permissionSubscriptionState.getSubscriptionStatus().getSubscribed());
        pss.getSubscriptionStatus().setUserSubscriptionSetting(permissionSubscriptionState.getSubscriptionStatus().getUserSubscriptionSetting());
        pss.getSubscriptionStatus().setUserId(permissionSubscriptionState.getSubscriptionStatus().getUserId());
        pss.getSubscriptionStatus().setPushToken(permissionSubscriptionState.getSubscriptionStatus().getPushToken());
        return pss;
    }

    public static void AddPermissionObserver(final BA ba, final String subName) {
        // A null prefix throws NullPointerException here, and an empty one silently registers
        // nothing.
        if (!subName.isEmpty()) {
            // Prefix and suffix are lowercased with BA.cul, so prefix Main gives
            // main_onbspermissionchanged, the name both subExists and raiseEvent2 use.
            final String eventName = subName.toLowerCase(BA.cul) + "_OnBSPermissionChanged".toLowerCase(BA.cul);
            // The sub is checked once, at registration. When it is missing, a warning is logged
            // and no observer is added, so later changes raise nothing.
            if (ba.subExists(eventName)) {
                OneSignal.addPermissionObserver(new OSPermissionObserver() {
                    @Override
                    public void onOSPermissionChanged(OSPermissionStateChanges stateChanges) {
                        // Each change gets a fresh wrapper holding only the enabled flag of its
                        // from and to sides.
                        BSPermissionStateChanges changes = new BSPermissionStateChanges();
                        changes.getFrom().setEnabled(stateChanges.getFrom().getEnabled());
                        changes.getTo().setEnabled(stateChanges.getTo().getEnabled());
                        ba.raiseEvent2(null, true, eventName, true, changes);
                    }
                });
            } else {
                BS.LogSubNotExists(subName, "_OnBSPermissionChanged");
            }
        }
    }

    public static void AddSubscriptionObserver(final BA ba, final String subName) {
        if (!subName.isEmpty()) {
            final String eventName = subName.toLowerCase(BA.cul) + "_OnBSSubscriptionChanged".toLowerCase(BA.cul);
            if (ba.subExists(eventName)) {
                OneSignal.addSubscriptionObserver(new OSSubscriptionObserver() {
                    @Override
                    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
                        // All four subscription fields are copied for both sides, so the event
                        // carries complete before and after states.
                        BSSubscriptionStateChanges changes = new BSSubscriptionStateChanges();
                        changes.getFrom().setSubscribed(stateChanges.getFrom().getSubscribed());
                        changes.getFrom().setUserSubscriptionSetting(stateChanges.getFrom().getUserSubscriptionSetting());
                        changes.getFrom().setUserId(stateChanges.getFrom().getUserId());
                        changes.getFrom().setPushToken(stateChanges.getFrom().getPushToken());

                        changes.getTo().setSubscribed(stateChanges.getTo().getSubscribed());
                        changes.getTo().setUserSubscriptionSetting(stateChanges.getTo().getUserSubscriptionSetting());
                        changes.getTo().setUserId(stateChanges.getTo().getUserId());
                        changes.getTo().setPushToken(stateChanges.getTo().getPushToken());

                        ba.raiseEvent2(null, true, eventName, true, changes);
                    }
                });
            } else {
                BS.LogSubNotExists(subName, "_OnBSSubscriptionChanged");
            }
        }
    }

    public static void SendTag(String key, String value) {
        OneSignal.sendTag(key, value);
    }

    /**
     * Copies the B4A Map entry by entry into one JSONObject, converting each key with toString, so
     * a key 7 is sent as "7". All tags are then sent in a single call.
     */
    public static void SendTags(Map map) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < map.getSize(); i++) {
                obj.put(map.GetKeyAt(i).toString(), map.GetValueAt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OneSignal.sendTags(obj);
    }

    public static void GetTags(final BA ba, final String subName) {
        if (!subName.isEmpty()) {
            final String eventName = subName.toLowerCase(BA.cul) + "_TagsAvailable".toLowerCase(BA.cul);
            if (ba.subExists(eventName)) {
                OneSignal.getTags(new OneSignal.GetTagsHandler() {
                    @Override
                    public void tagsAvailable(JSONObject tags) {
                        Map m = new Map();
                        JSONParser jp = new JSONParser();
                        try {
                            // A null tags object becomes an empty initialized Map, so the event
                            // always receives a Map.
                            if (tags == null) {
                                m.Initialize();
                            } else {
                                jp.Initialize(tags.toString());
                                m = jp.NextObject();
                            }
                        } catch (JSONException e) {
                            // A parse failure also yields an empty Map, and the failure is only
                            // debug-logged.
                            m.Initialize();
                            BS.Log("JSONException " + e.getMessage());
                        }
                        // m is reassigned above, so it must be copied to a final variable before
                        // the Runnable can capture it.
                        final Map m2 = m;
                        // The event is raised from a Runnable posted to the main looper instead of
                        // directly inside the SDK callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ba.raiseEvent2(null, false, eventName, true, m2);
                            }
                        });
                    }
                });
            } else {
                BS.LogSubNotExists(subName, "_TagsAvailable");
            }
        }
    }

    public static void DeleteTag(String key) {
        OneSignal.deleteTag(key);
    }

    /**
     * Converts each list item to a String, keeping strings unchanged and using String.valueOf
     * otherwise, so 5 becomes "5" and a null item becomes "null". All keys are then deleted in one
     * call.
     */
    public static void DeleteTags(List list) {
        Collection<String> coll = new ArrayList<String>();
        for (int i = 0; i < list.getSize(); i++) {
            Object item = list.Get(i);
            if (item instanceof String)
                coll.add((String) item);
            else {
                coll.add(String.valueOf(item));
            }
        }
        OneSignal.deleteTags(coll);
    }

    public static void PromptLocation() {
        OneSignal.promptLocation();
    }

    public static void SetEmail(String email) {
        OneSignal.setEmail(email);
    }

    public static void LogoutEmail() {
        OneSignal.logoutEmail();
    }

    public static void AddEmailSubscriptionObserver(final BA ba, final String subName) {
        if (!subName.isEmpty()) {
            final String eventName = subName.toLowerCase(BA.cul) + "_OnBSEmailSubscriptionChanged".toLowerCase(BA.cul);
            if (ba.subExists(eventName)) {
                OneSignal.addEmailSubscriptionObserver(new OSEmailSubscriptionObserver() {
                    @Override
                    public void onOSEmailSubscriptionChanged(OSEmailSubscriptionStateChanges state) {
                        // Only the address and user id are copied, and each side's subscribed flag
                        // is derived from those two.
                        BSEmailSubscriptionStateChanges changes = new BSEmailSubscriptionStateChanges();
                        changes.getFrom().setEmailAddress(state.getFrom().getEmailAddress());
                        changes.getFrom().setEmailUserId(state.getFrom().getEmailUserId());
                        changes.getTo().setEmailAddress(state.getTo().getEmailAddress());
                        changes.getTo().setEmailUserId(state.getTo().getEmailUserId());
                        ba.raiseEvent2(null, true, eventName, true, changes);
                    }
                });
            } else {
                BS.LogSubNotExists(subName, "_OnBSEmailSubscriptionChanged");
            }
        }
    }

    /**
     * Both result events share one prefix. Unlike the observers, sub existence is checked when the
     * response arrives, so a sub missing at that point only logs a warning.
     */
    public static void PostNotification(final BA ba, final String EventName, final String json) {
        if (!EventName.isEmpty()) {
            final String success = EventName.toLowerCase(BA.cul) + "_PostNotificationSuccess".toLowerCase(BA.cul);
            final String failure = EventName.toLowerCase(BA.cul) + "_PostNotificationFailure".toLowerCase(BA.cul);
            OneSignal.postNotification(json, new OneSignal.PostNotificationResponseHandler() {
                @Override
                public void onSuccess(final JSONObject response) {
                    // The event is posted to the main looper, and the response is debug-logged
                    // whether or not the sub exists.
                    if (ba.subExists(success))
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ba.raiseEvent2(null, true, success, true, response.toString());
                            }
                        });
                    else
                        BS.LogSubNotExists(EventName, "_PostNotificationSuccess");

                    BS.Log("PostNotification Success: " + response.toString());
                }

                @Override
                public void onFailure(final JSONObject response) {
                    // Failure mirrors success, with its own sub name and log message.
                    if (ba.subExists(failure))
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ba.raiseEvent2(null, true, failure, true, response.toString());
                            }
                        });
                    else
                        BS.LogSubNotExists(EventName, "_PostNotificationFailure");

                    BS.Log("PostNotification Failure: " + response.toString());
                }
            });

        } else {
            // An empty prefix still posts the notification, just with no response handler, so no
            // event follows.
            OneSignal.postNotification(json, null);
        }
    }

    /**
     * The pass-through methods from here on forward their argument straight to the matching
     * OneSignal call.
     */
    public static void CancelNotification(int id) {
        OneSignal.cancelNotification(id);
    }

    public static void ClearOneSignalNotifications() {
        OneSignal.clearOneSignalNotifications();
    }

    public static void SetSubscription(boolean enable) {
        OneSignal.setSubscription(enable);
    }

    public static void EnableVibrate(boolean enable) {
        OneSignal.enableVibrate(enable);
    }

    public static void EnableSound(boolean enable) {
        OneSignal.enableSound(enable);
    }
}
