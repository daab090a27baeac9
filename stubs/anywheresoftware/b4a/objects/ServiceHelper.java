// Stand-in for the B4A runtime's ServiceHelper: a service module's automatic foreground mode,
// and StarterHelper, which holds other modules back until the app's starter service has started.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;
    public Notification AutomaticForegroundNotification;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        BA.LogInfo("service helper ready");
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        static boolean starterStarted;
        static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();

        private static boolean isStarter(BA ba) {
            return ba.className.equals(BA.packageName + ".starter");
        }

        private static void startStarter(Context context) {
            try {
                context.startService(new Intent(context, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** True when the activity may go on; else the starter is started and wl waits for it. */
        public static boolean startFromActivity(BA processBA, Runnable wl, boolean always) {
            if (starterStarted)
                return true;
            addWaitForLayout(wl);
            startStarter(processBA.context);
            return false;
        }

        /** True when the service may raise Service_Create now. */
        public static boolean startFromServiceCreate(BA processBA, boolean notStarter) {
            if (!notStarter || starterStarted)
                return true;
            startStarter(processBA.context);
            return false;
        }

        /** Runs the start now when the starter has started; the starter's own start releases the others. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (isStarter(processBA)) {
                handleStart.run();
                starterStarted = true;
                ArrayList<Runnable> waiting = new ArrayList<Runnable>(waitForLayout);
                waitForLayout.clear();
                for (Runnable r : waiting)
                    BA.handler.post(r);
                return true;
            }
            if (!starterStarted)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayout.add(r);
        }

        /** The queue is emptied as the starter releases it, so there is nothing left to remove. */
        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> notUsed) {
            context.startService(intent);
        }

        /** The intent the service was started with (a receiver's original one when forwarded); enters foreground when a notification is ready. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            if (helper.AutomaticForegroundNotification != null)
                helper.service.startForeground(1, helper.AutomaticForegroundNotification);
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
