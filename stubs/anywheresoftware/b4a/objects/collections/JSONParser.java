// Stand-in for the B4A runtime's JSONParser: JSON text to Map (objects) and java.util.List
// (arrays), through org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(new JSONObject(text)));
        return m;
    }

    private static Object convert(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            Map.MyMap m = new Map.MyMap();
            JSONObject j = (JSONObject) o;
            for (Iterator<String> it = j.keys(); it.hasNext();) {
                String k = it.next();
                m.put(k, convert(j.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < ((JSONArray) o).length(); i++)
                l.add(convert(((JSONArray) o).get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }
}
