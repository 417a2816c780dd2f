// Stand-in for B4A's runtime: the Map collection (insertion-ordered).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    /** The map object behind a Map; also the type of parsed JSON objects. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    /** The values in insertion order. */
    public BA.IterableList Values() {
        List l = new List();
        l.setObject(new ArrayList<>(getObject().values()));
        return l;
    }
}
