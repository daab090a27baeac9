/*
 * Holds one side of an email subscription change, filled by BSOneSignal's email observer through
 * setters marked BA.Hide. The subscribed flag is derived rather than stored, and toJSONObject
 * renders all three values.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("BSEmailSubscriptionState")
public class BSEmailSubscriptionState {
    private String emailUserId;
    private String emailAddress;

    @BA.Hide
    public void setEmailUserId(String emailUserId) {
        this.emailUserId = emailUserId;
    }

    public String getEmailUserId() {
        return this.emailUserId;
    }

    @BA.Hide
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * True only when both the user id and the address are set, so an address with a null id yields
     * false.
     */
    public boolean getSubscribed() {
        return this.emailUserId != null && this.emailAddress != null;
    }

    @BA.Hide
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put removes the key when given plain null, so JSONObject.NULL keeps both
            // keys present in the output.
            obj.put("emailUserId", (emailUserId != null) ? emailUserId : JSONObject.NULL);
            obj.put("emailAddress", (emailAddress != null) ? emailAddress : JSONObject.NULL);
            obj.put("subscribed", getSubscribed());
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
