/*
 * Logging helpers: Log writes only while BSOneSignal.Debug is true, while LogSubNotExists always
 * writes.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

@BA.Hide
class BS {
    static void Log(String message) {
        if (BSOneSignal.Debug)
            BA.Log(message);
    }

    static void LogSubNotExists(String subName, String event) {
        BA.Log("Sub not found! -> " + subName + event);
    }
}
