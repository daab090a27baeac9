// Stand-in for the B4A runtime's Map: an insertion-ordered map with access by index.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
        private java.util.Map.Entry<Object, Object> entryAt(int index) {
            Iterator<java.util.Map.Entry<Object, Object>> it = entrySet().iterator();
            for (int i = 0; i < index; i++)
                it.next();
            return it.next();
        }
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return getObject().entryAt(index).getKey();
    }

    public Object GetValueAt(int index) {
        return getObject().entryAt(index).getValue();
    }
}
