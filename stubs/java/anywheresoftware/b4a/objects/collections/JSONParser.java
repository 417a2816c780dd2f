// Stand-in for B4A's runtime: JSON text to Map.MyMap / java.util.List trees (over org.json).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

/** Objects become Map.MyMap, arrays ArrayList, numbers Integer/Long/Double as org.json reads them, null null. */
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Object v = tokener.nextValue();
        if (!(v instanceof JSONObject))
            throw new JSONException("Not a JSON object: " + v);
        Map m = new Map();
        m.setObject((Map.MyMap) convert(v));
        return m;
    }

    public List NextArray() throws JSONException {
        Object v = tokener.nextValue();
        if (!(v instanceof JSONArray))
            throw new JSONException("Not a JSON array: " + v);
        List l = new List();
        l.setObject((java.util.List<?>) convert(v));
        return l;
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, convert(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<>(a.length());
            for (int i = 0; i < a.length(); i++)
                l.add(convert(a.get(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
