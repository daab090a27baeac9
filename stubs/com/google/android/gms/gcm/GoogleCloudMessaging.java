// Plain stand-in for GCM's GoogleCloudMessaging (not served here): one per app, with the zzf
// handler on the main looper behind a Messenger that the push host sends messages to.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;

import java.util.concurrent.LinkedBlockingQueue;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    final Context zzk;
    final LinkedBlockingQueue<Intent> zzag = new LinkedBlockingQueue<Intent>();
    private final Messenger messenger;

    private GoogleCloudMessaging(Context context) {
        zzk = context.getApplicationContext();
        messenger = new Messenger(new zzf(this, Looper.getMainLooper()));
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null)
            instance = new GoogleCloudMessaging(context);
        return instance;
    }

    /** Where the push host delivers: a Message whose obj is the message's Intent. */
    public Messenger getMessenger() {
        return messenger;
    }

    /** GCM consumes its own instance-id traffic (from "google.com/iid"); the app gets the rest. */
    static boolean access$3000(GoogleCloudMessaging gcm, Intent intent) {
        return "google.com/iid".equals(intent.getStringExtra("from"));
    }
}
