/*
 * Mutable snapshot of a push subscription: the subscribed flag, the user's own subscription
 * setting, the user id and the push token. BSOneSignal copies these in from the SDK through
 * setters marked BA.Hide, and toJSONObject serializes all four.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("BSSubscriptionState")
public class BSSubscriptionState {
    /**
     * Both flags read false until a setter runs, so a fresh instance reports unsubscribed.
     */
    private boolean subscribed;
    private boolean userSubscriptionSetting;
    private String userId;
    private String pushToken;

    public boolean getSubscribed() {
        return subscribed;
    }

    @BA.Hide
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean getUserSubscriptionSetting() {
        return userSubscriptionSetting;
    }

    @BA.Hide
    public void setUserSubscriptionSetting(boolean userSubscriptionSetting) {
        this.userSubscriptionSetting = userSubscriptionSetting;
    }

    public String getUserId() {
        return userId;
    }

    @BA.Hide
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPushToken() {
        return pushToken;
    }

    @BA.Hide
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @BA.Hide
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.NULL keeps userId and pushToken present in the output, whereas putting
            // plain null would remove the key instead.
            if (userId != null)
                obj.put("userId", userId);
            else
                obj.put("userId", JSONObject.NULL);

            if (pushToken != null)
                obj.put("pushToken", pushToken);
            else
                obj.put("pushToken", JSONObject.NULL);

            // Booleans have no null state and are written directly, so a fresh instance gives
            // false for both.
            obj.put("userSubscriptionSetting", userSubscriptionSetting);
            obj.put("subscribed", subscribed);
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
