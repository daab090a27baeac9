// Stand-in for the B4A runtime's NotificationWrapper: a notification on its own channel.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class NotificationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Notification> {
    private int importance;
    private int icon;
    private boolean sound = true, vibrate = true, light = true, autoCancel, insistent;

    public void Initialize2(int importance) {
        this.importance = importance;
    }

    public void setIcon(String drawableName) {
        icon = BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName);
    }

    public void setSound(boolean v) {
        sound = v;
    }

    public void setVibrate(boolean v) {
        vibrate = v;
    }

    public void setLight(boolean v) {
        light = v;
    }

    public void setAutoCancel(boolean v) {
        autoCancel = v;
    }

    public void setInsistent(boolean v) {
        insistent = v;
    }

    /** Builds the notification; importance, sound, vibration and light are the channel's. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        // The activity argument is ignored, so no intent is attached and tapping the notification
        // opens nothing, unlike B4A, which starts the given activity module when the user taps it.
        String id = "channel_" + importance + (sound ? "s" : "") + (vibrate ? "v" : "") + (light ? "l" : "");
        NotificationChannel ch = new NotificationChannel(id, BA.packageName, importance);
        if (!sound)
            ch.setSound(null, null);
        ch.enableVibration(vibrate);
        ch.enableLights(light);
        ((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(ch);
        Notification n = new Notification.Builder(ba.context, id).setSmallIcon(icon).setContentTitle(title)
                .setContentText(body).setAutoCancel(autoCancel).build();
        if (insistent)
            n.flags |= Notification.FLAG_INSISTENT;
        setObject(n);
    }
}
