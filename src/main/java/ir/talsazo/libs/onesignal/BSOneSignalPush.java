/*
 * B4A wrapper for a notification delivered by the open and background-data broadcasts. Initialize
 * records the intent action and selected button id, then rebuilds an OSNotification from the
 * intent's notification JSON extra. Every payload getter reads that rebuilt object. A successful
 * Initialize must therefore come before any getter other than getAction and getActionSelectedId,
 * because osNotification stays null otherwise.
 */
package ir.talsazo.libs.onesignal;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;

import org.json.JSONException;
import org.json.JSONObject;

@BA.ShortName("BSOneSignalPush")
public class BSOneSignalPush {
    /**
     * Broadcast actions sent by the opened and received handlers. getAction returns one of these
     * for intents that came from them.
     */
    public static final String ACTION_NOTIFICATION_OPEN = "ir.example.libs.onesignal.ACTION_NOTIFICATION_OPEN";
    public static final String ACTION_BACKGROUND_DATA = "ir.example.libs.onesignal.ACTION_BACKGROUND_DATA";
    /**
     * Marks a body tap or background data, as opposed to a button press.
     */
    public static final String DEFAULT_ACTION_SELECTED = "__DEFAULT__";

    private OSNotification osNotification;
    private String action;
    /**
     * Keeps this default when the intent has no actionSelectedId extra.
     */
    private String actionSelectedId = DEFAULT_ACTION_SELECTED;

    public BSOneSignalPush() {

    }

    public void Initialize(Intent intent) {
        this.action = intent.getAction();
        JSONObject notification;
        try {
            // The id is read before the JSON is parsed, so it is kept even when parsing later
            // fails. A present extra that holds null replaces the default with null.
            if (intent.hasExtra("actionSelectedId")) {
                this.actionSelectedId = intent.getStringExtra("actionSelectedId");
            }
            notification = new JSONObject(intent.getStringExtra("notification"));
            this.osNotification = new OSNotification(notification);
        } catch (JSONException e) {
            BS.Log("JSONException: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getAction() {
        return action;
    }

    public String getActionSelectedId() {
        return actionSelectedId;
    }

    /**
     * Returns the isAppInFocus flag restored from the notification JSON.
     */
    public boolean IsAppInFocus() {
        return this.osNotification.isAppInFocus;
    }

    public String getNotificationID() {
        return this.osNotification.payload.notificationID;
    }

    public String getTitle() {
        return this.osNotification.payload.title;
    }

    public String getContent() {
        return this.osNotification.payload.body;
    }

    /**
     * Converts additionalData to a B4A Map through its JSON text. A payload without it yields an
     * empty initialized Map rather than null, and parse errors propagate as JSONException.
     */
    public Map getAdditionalData() throws JSONException {
        Map additionalData;
        if (this.osNotification.payload.additionalData != null) {
            JSONParser jp = new JSONParser();
            jp.Initialize(this.osNotification.payload.additionalData.toString());
            additionalData = jp.NextObject();
        } else {
            additionalData = new Map();
            additionalData.Initialize();
        }
        return additionalData;
    }

    public String getSmallIcon() {
        return this.osNotification.payload.smallIcon;
    }

    public String getLargeIcon() {
        return this.osNotification.payload.largeIcon;
    }

    public String getBigPicture() {
        return this.osNotification.payload.bigPicture;
    }

    public String getSmallIconAccentColor() {
        return this.osNotification.payload.smallIconAccentColor;
    }

    public String getLaunchURL() {
        return this.osNotification.payload.launchURL;
    }

    public String getCollapseId() {
        return this.osNotification.payload.collapseId;
    }

    public String getSound() {
        return this.osNotification.payload.sound;
    }

    public String getLedColor() {
        return this.osNotification.payload.ledColor;
    }

    public int getLockScreenVisibility() {
        return this.osNotification.payload.lockScreenVisibility;
    }

    public String getGroupKey() {
        return this.osNotification.payload.groupKey;
    }

    public String getGroupMessage() {
        return this.osNotification.payload.groupMessage;
    }

    /**
     * Copies each payload button into a new ActionButton (id, text, icon), keeping payload order;
     * empty when the payload has no buttons.
     */
    public List getActionButtons() {
        List buttons = new List();
        buttons.Initialize();
        if (this.osNotification.payload.actionButtons == null)
            return buttons;
        for (OSNotificationPayload.ActionButton button : this.osNotification.payload.actionButtons) {
            buttons.Add(new ActionButton(button.id, button.text, button.icon));
        }
        return buttons;
    }

    public String getFromProjectNumber() {
        return this.osNotification.payload.fromProjectNumber;
    }

    public String getRawPayload() {
        return this.osNotification.payload.rawPayload;
    }

}
