// Plain stand-in for the Pushe push service's client (not served): initializing sets up the GCM
// stand-in for the app, through which the push host delivers messages.
package co.ronash.pushe;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
        GoogleCloudMessaging.getInstance(context);
    }
}
