// Stand-in for the B4A runtime's IntentWrapper: an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        Intent in = action.isEmpty() ? new Intent() : new Intent(action);
        if (!uri.isEmpty())
            in.setData(Uri.parse(uri));
        setObject(in);
    }

    /** "package/.Class" or "package/full.Class". */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void PutExtra(Object name, Object value) {
        String key = String.valueOf(name);
        if (value instanceof Integer)
            getObject().putExtra(key, (Integer) value);
        else if (value instanceof Long)
            getObject().putExtra(key, (Long) value);
        else if (value instanceof Boolean)
            getObject().putExtra(key, (Boolean) value);
        else
            getObject().putExtra(key, value == null ? null : String.valueOf(value));
    }

    public Object GetExtra(String name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void setAction(String action) {
        getObject().setAction(action);
    }
}
