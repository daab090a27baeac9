// Stand-in for the B4A runtime's keywords (Common): the built-in subs and objects that the
// generated code calls, done through Android.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.util.regex.Pattern;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final ApplicationInfo Application = new ApplicationInfo();
    public static final ColorsInfo Colors = new ColorsInfo();
    public static final RegexInfo Regex = new RegexInfo();
    public static final BitInfo Bit = new BitInfo();
    public static final KeyCodesInfo KeyCodes = new KeyCodesInfo();

    public static class ApplicationInfo {
        public String getPackageName() {
            return BA.packageName;
        }
    }

    public static class ColorsInfo {
        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class RegexInfo {
        public static String[] Split(String pattern, String text) {
            return Pattern.compile(pattern).split(text);
        }
    }

    public static class BitInfo {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodesInfo {
        public static final int KEYCODE_BACK = 4;
    }

    public static void Log(String message) {
        BA.Log(message);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** Starts an intent, or the activity module given by its class. */
    public static void StartActivity(BA ba, Object activity) {
        // The B4A runtime also accepts an activity's name as a string, which this stub does not.
        // This stub also sends the Intent at once, while the runtime starts the activity only
        // after the current code returns to the message queue.
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        Activity current = ba.currentActivity();
        if (current != null)
            current.startActivity(in);
        else
            BA.applicationContext.startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static anywheresoftware.b4a.AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String file) throws java.io.IOException {
        anywheresoftware.b4a.AbsObjectWrapper<Bitmap> w = new anywheresoftware.b4a.AbsObjectWrapper<Bitmap>() {};
        w.setObject(BitmapFactory.decodeStream(File.OpenInput(dir, file).getObject()));
        return w;
    }

    /** Resumes rsub after milliseconds; in an activity that is paused by then, once it is resumed. */
    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (ba.activity != null && ba.isActivityPaused())
                    BA.hold(ba.className, this);
                else
                    rsub.resumeOrThrow(ba, null);
            }
        }, milliseconds);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        ba.waitFor(event, rsub, sender);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.callSubDelayed(ba.eventsTarget, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA.callSubDelayed(ba.eventsTarget, component, sub, new Object[] {arg1, arg2});
    }

    /** Ends the process through Android. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
