/*
 * Before (from) and after (to) permission states for one change event, filled by BSOneSignal's
 * permission observer. Both sides start as fresh BSPermissionState objects, and toJSONObject nests
 * their JSON under from and to, printing and swallowing any error.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("BSPermissionStateChanges")
public class BSPermissionStateChanges {
    private BSPermissionState from;
    private BSPermissionState to;

    public BSPermissionStateChanges() {
        to = new BSPermissionState();
        from = new BSPermissionState();
    }

    public BSPermissionState getTo() {
        return to;
    }

    public BSPermissionState getFrom() {
        return from;
    }

    @BA.Hide
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from.toJSONObject());
            obj.put("to", to.toJSONObject());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return obj;
    }

    @BA.Hide
    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
