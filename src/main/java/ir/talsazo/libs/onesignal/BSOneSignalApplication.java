package ir.talsazo.libs.onesignal;

import android.app.Application;

import anywheresoftware.b4a.BA;

import com.onesignal.OneSignal;

/**
 * The app's application class: starts OneSignal with the app id from the manifest and the two
 * handlers that turn the SDK's notification callbacks into broadcasts for BSOneSignalPush.
 */
@BA.Hide
public class BSOneSignalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new BSNotificationOpenedHandler(this))
                .setNotificationReceivedHandler(new BSNotificationReceivedHandler(this))
                .init();
    }
}
