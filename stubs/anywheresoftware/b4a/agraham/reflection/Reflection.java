// Stand-in for the B4A Reflection library: methods called by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String name) throws Exception {
        Method m = Target.getClass().getMethod(name);
        m.setAccessible(true);
        return m.invoke(Target);
    }

    /** Calls name(arg) where the parameter's type is given by its class name. */
    public Object RunMethod2(String name, String arg, String type) throws Exception {
        Method m = Target.getClass().getMethod(name, Class.forName(type));
        m.setAccessible(true);
        return m.invoke(Target, arg);
    }
}
