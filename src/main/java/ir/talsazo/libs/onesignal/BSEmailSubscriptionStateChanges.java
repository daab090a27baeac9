/*
 * Pairs the previous (from) and new (to) email subscription states for one change event. Both
 * start empty and are filled by BSOneSignal's observer before the event is raised, and
 * toJSONObject nests each side's JSON under from and to.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

import org.json.JSONObject;

@BA.ShortName("BSEmailSubscriptionStateChanges")
public class BSEmailSubscriptionStateChanges {
    /**
     * Package-private, and the getters return these same instances, so callers that mutate a
     * returned state change this object.
     */
    BSEmailSubscriptionState to;
    BSEmailSubscriptionState from;

    public BSEmailSubscriptionStateChanges() {
        to = new BSEmailSubscriptionState();
        from = new BSEmailSubscriptionState();
    }

    public BSEmailSubscriptionState getTo() {
        return to;
    }

    public BSEmailSubscriptionState getFrom() {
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
