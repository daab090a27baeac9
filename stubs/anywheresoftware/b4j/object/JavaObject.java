// Stand-in for the B4A JavaObject library: calls constructors, methods and fields by name
// through Java reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static JavaObject of(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (matches(c.getParameterTypes(), a)) {
                setObject(c.newInstance(a));
                return this;
            }
        }
        throw new NoSuchMethodException(className + " constructor");
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        boolean isStatic = getObject() instanceof Class;
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && matches(m.getParameterTypes(), a)) {
                m.setAccessible(true);
                return m.invoke(isStatic ? null : getObject(), a);
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return of(RunMethod(name, args));
    }

    public Object GetField(String name) throws Exception {
        boolean isStatic = getObject() instanceof Class;
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        return c.getField(name).get(isStatic ? null : getObject());
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return of(GetField(name));
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (args[i] != null ? !t.isInstance(args[i]) : types[i].isPrimitive())
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == float.class) return Float.class;
        if (p == double.class) return Double.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }
}
