// Stand-in for the JavaObject library: calls any method of the wrapped object by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current activity of the BA, or its context when no activity is shown. */
    public void InitializeContext(BA ba) {
        BA activityBA = ba.findActivityBA();
        setObject(activityBA != null && activityBA.activity != null ? activityBA.activity : ba.context);
    }

    /**
     * Calls the public method (static ones included) of that name whose parameters take the arguments: a
     * number goes to a float parameter, a String names an enum constant.
     */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) continue;
            Object[] converted = convert(method.getParameterTypes(), args);
            if (converted != null) return method.invoke(target, converted);
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name + " for " + args.length + " argument(s)");
    }

    /** The arguments converted to the parameter types, or null when one does not fit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = args.clone();
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (t == float.class && a instanceof Number) {
                out[i] = ((Number) a).floatValue();
            } else if (t.isEnum() && a instanceof String) {
                try {
                    out[i] = Enum.valueOf((Class<? extends Enum>) t, (String) a);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            } else if (t.isPrimitive() || a != null && !t.isInstance(a)) {
                return null;
            }
        }
        return out;
    }
}
