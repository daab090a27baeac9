/*
 * Turns a OneSignal notification-open callback into a package-scoped ACTION_NOTIFICATION_OPEN
 * broadcast. The broadcast carries the selected button id and the notification as JSON, the extras
 * BSOneSignalPush.Initialize reads back. When no button was pressed and the payload has a launch
 * URL, it first opens that URL in a viewing activity.
 */
package ir.talsazo.libs.onesignal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

@BA.Hide
public class BSNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Context context;

    BSNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        BS.Log("Notification Opened");
        BS.Log("ActionTaken: " + result.action.type);
        Intent intent = new Intent(BSOneSignalPush.ACTION_NOTIFICATION_OPEN);
        intent.setPackage(BA.packageName);

        if (result.action.type == OSNotificationAction.ActionType.ActionTaken) {
            BS.Log("Button pressed with id: " + result.action.actionID);
            intent.putExtra("actionSelectedId", result.action.actionID);
        } else {
            // A body tap gets the shared default marker, so receivers can tell it from a button
            // press.
            intent.putExtra("actionSelectedId", BSOneSignalPush.DEFAULT_ACTION_SELECTED);
            // The SDK leaves launchURL null when the notification has none.
            if (result.notification.payload.launchURL != null && !result.notification.payload.launchURL.isEmpty()) {
                String start = result.notification.payload.launchURL;
                if (!start.contains("://"))
                    start = "http://" + start;
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(start.trim()));
                // NEW_TASK lets a non-Activity context start the viewer, and NO_HISTORY keeps that
                // viewer off the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(i);
            }
        }
        intent.putExtra("notification", result.notification.toJSONObject().toString());
        context.sendBroadcast(intent);
    }
}
