/*
 * Handles notifications as OneSignal receives them. One that is not shown is forwarded as a
 * package-scoped ACTION_BACKGROUND_DATA broadcast, carrying the default action id and its JSON in
 * the extras BSOneSignalPush.Initialize reads. Shown ones are only debug-logged.
 */
package ir.talsazo.libs.onesignal;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

@BA.Hide
public class BSNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private Context context;

    BSNotificationReceivedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        if (!notification.shown) {
            BS.Log("Background Data Received");
            Intent intent = new Intent(BSOneSignalPush.ACTION_BACKGROUND_DATA);
            intent.setPackage(BA.packageName);

            intent.putExtra("actionSelectedId", BSOneSignalPush.DEFAULT_ACTION_SELECTED);
            intent.putExtra("notification", notification.toJSONObject().toString());
            context.sendBroadcast(intent);
        } else
            BS.Log("Push Received");

    }
}
