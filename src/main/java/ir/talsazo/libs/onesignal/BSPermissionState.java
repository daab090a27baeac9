package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

/**
 * Value copy of SDK permission state. The setter is hidden from B4A, so only this library fills
 * it.
 */
@BA.ShortName("BSPermissionState")
public class BSPermissionState {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    @BA.Hide
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @BA.Hide
    public JSONObject toJSONObject() {
        // Errors are printed, not thrown.
        JSONObject obj = new JSONObject();
        try {
            obj.put("enabled", enabled);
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
