// Stand-in for the B4A runtime's BA (outside code that is not served): holds a module's subs,
// raises events by name through reflection, and runs posted work on the main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static Context applicationContext;
    public static String packageName;
    /** Calls queued for a module whose process BA is not ready yet, by class name. */
    private static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();

    public final Context context;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public Activity activity;
    public BALayout vg;
    public Service service;
    private final BA processBA;
    private boolean activityPaused;
    private final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.className = className;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
            htSubs = new HashMap<String, Method>();
            sharedProcessBA = new SharedProcessBA();
        } else {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        }
    }

    /** The BA of a class instance: events go to the instance's own subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.processBA = null;
        this.eventsTarget = eventsTarget;
        this.className = className;
        this.htSubs = htSubs != null ? htSubs : new HashMap<String, Method>();
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub compiled as a state machine; resume runs it from its current state. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;

        public void resumeOrThrow(BA ba, Object[] result) {
            try {
                resume(ba, result);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME) public @interface Hide {}
    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }

    private BA target() {
        return processBA != null ? processBA : this;
    }

    /** Maps every method named _x of the module to the event name x. */
    public void loadHtSubs(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                target().htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return target().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        target().activityPaused = paused;
        final ArrayList<Runnable> calls = paused ? null : pending.remove(className);
        if (calls != null)
            for (Runnable r : calls)
                handler.post(r);
    }

    public boolean isActivityPaused() {
        return target().activityPaused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        // No module of this app declares hooks.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo("onActivityResult: " + requestCode + " " + resultCode);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        LogInfo("Error: " + e);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Resumes a sub waiting for this event (and sender), or calls the module's sub of that name.
     * Events that do not allow it are dropped while the module is paused.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA t = target();
        event = event.toLowerCase(cul);
        for (Iterator<Object[]> it = t.waiters.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                it.remove();
                ((ResumableSub) w[2]).resumeOrThrow((BA) w[3], params);
                return null;
            }
        }
        if (!allowDuringPause && t.activityPaused) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = t.htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Wait For: the next raise of event (from sender, when given) resumes rsub instead. */
    public void waitFor(String event, ResumableSub rsub, Object sender) {
        target().waiters.add(new Object[] {event.toLowerCase(cul), sender, rsub, this});
    }

    /**
     * CallSubDelayed: runs later on the main looper. A module that is not running is started
     * first (a service through startService; an activity through startActivity, but only while
     * another of the app's activities is showing) and the call waits until it is ready.
     */
    public static void callSubDelayed(final Object sender, final Object component, final String sub, final Object[] args) {
        handler.post(new Runnable() {
            public void run() {
                BA ba = moduleBA(component);
                if (ba != null) {
                    ba.raiseEvent2(sender, true, sub, true, args);
                    return;
                }
                Class<?> c = (Class<?>) component;
                hold(c.getName(), this);
                Intent in = new Intent(applicationContext, c);
                if (Service.class.isAssignableFrom(c))
                    applicationContext.startService(in);
                else if (isAnyActivityVisible())
                    applicationContext.startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** Keeps r until the module named className is resumed: setActivityPaused(false) posts it. */
    public static void hold(String className, Runnable r) {
        ArrayList<Runnable> calls = pending.get(className);
        if (calls == null)
            pending.put(className, calls = new ArrayList<Runnable>());
        calls.add(r);
    }

    /** Whether one of the app's activities is showing, as the app's main module tells it. */
    private static boolean isAnyActivityVisible() {
        try {
            return (Boolean) Class.forName(packageName + ".main").getMethod("isAnyActivityVisible").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static BA moduleBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        try {
            Class<?> c = (Class<?>) component;
            BA ba = (BA) c.getField("processBA").get(null);
            if (ba == null || ba.activityPaused || (Service.class.isAssignableFrom(c) && ba.service == null))
                return null;
            return ba;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity this BA can start activities from, if one is showing. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public static void LogInfo(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static void Log(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o).trim());
    }

    /** Index of the first value equal to test (numbers compare by value), else -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (values[i] != null && values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
