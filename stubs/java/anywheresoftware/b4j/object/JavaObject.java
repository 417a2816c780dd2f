// Stand-in for the JavaObject library: calls any method of the wrapped object by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current activity of the BA, or its context when no activity is shown. */
    public void InitializeContext(BA ba) {
        BA activityBA = ba.findActivityBA();
        setObject(activityBA != null && activityBA.activity != null ? activityBA.activity : ba.context);
    }

    /** Wraps a class, for its static methods. */
    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
    }

    /**
     * Calls the public method of that name whose parameters take the arguments: numbers convert to the
     * parameter's number type, a String names an enum constant, and static methods are found too.
     */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Class<?> type = isStatic ? (Class<?>) target : target.getClass();
        if (args == null) args = new Object[0];
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) continue;
            if (isStatic && !Modifier.isStatic(method.getModifiers())) continue;
            Object[] converted = convert(method.getParameterTypes(), args);
            if (converted != null) return method.invoke(isStatic ? null : target, converted);
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " for " + args.length + " argument(s)");
    }

    /** The arguments converted to the parameter types, or null when one does not fit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive()) return null;
                out[i] = null;
            } else if (t.isPrimitive() && a instanceof Number) {
                Number n = (Number) a;
                if (t == int.class) out[i] = n.intValue();
                else if (t == long.class) out[i] = n.longValue();
                else if (t == float.class) out[i] = n.floatValue();
                else if (t == double.class) out[i] = n.doubleValue();
                else if (t == short.class) out[i] = n.shortValue();
                else if (t == byte.class) out[i] = n.byteValue();
                else return null;
            } else if (t == boolean.class && a instanceof Boolean || t == char.class && a instanceof Character) {
                out[i] = a;
            } else if (t.isEnum() && a instanceof String) {
                try {
                    out[i] = Enum.valueOf((Class<? extends Enum>) t, (String) a);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            } else if (!t.isPrimitive() && t.isInstance(a)) {
                out[i] = a;
            } else {
                return null;
            }
        }
        return out;
    }
}
