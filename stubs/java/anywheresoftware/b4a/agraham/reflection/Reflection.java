// Stand-in for the Reflection library: fields, methods and a touch listener on the object in Target.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** Raises sub(tag, action, x, y, motionEvent) on every touch of the view in Target; its result consumes the touch. */
    public void SetOnTouchListener(final BA ba, String sub) {
        final String name = sub.toLowerCase(BA.cul);
        ((View) Target).setOnTouchListener((v, event) -> {
            Object result = ba.raiseEvent(v, name, v.getTag(), event.getAction(), event.getX(), event.getY(), event);
            return result instanceof Boolean && (Boolean) result;
        });
    }

    /** The activity BA that is current for this process BA, or null. */
    public Object GetActivityBA(BA ba) {
        BA process = ba.processBA != null ? ba.processBA : ba;
        if (process.sharedProcessBA == null || process.sharedProcessBA.activityBA == null) return null;
        return process.sharedProcessBA.activityBA.get();
    }

    /** The value of the named field of Target, private or inherited ones included. */
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + Target.getClass().getName());
    }

    /** Calls the named method of Target (private or inherited ones included) whose parameter classes are named in types. */
    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) classes[i] = Class.forName(types[i]);
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, classes);
                method.setAccessible(true);
                return method.invoke(Target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name + " in " + Target.getClass().getName());
    }
}
