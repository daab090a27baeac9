/*
 * Before (from) and after (to) subscription states for one change event, filled field by field by
 * BSOneSignal's subscription observer. Both sides start as fresh BSSubscriptionState objects, and
 * toJSONObject nests their JSON under from and to, printing and swallowing any error.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("BSSubscriptionStateChanges")
public class BSSubscriptionStateChanges {
    private BSSubscriptionState from;
    private BSSubscriptionState to;

    public BSSubscriptionStateChanges() {
        to = new BSSubscriptionState();
        from = new BSSubscriptionState();
    }

    public BSSubscriptionState getTo() {
        return to;
    }

    public BSSubscriptionState getFrom() {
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
