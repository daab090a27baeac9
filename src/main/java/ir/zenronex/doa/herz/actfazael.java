/*
 * Shows the virtues text. activity_create joins the matn column of every tbfazael row, in id
 * order, into one string and puts it in a label made in code inside the scroll view. It then sizes
 * the label and the scroll panel to the measured text height. The lifecycle is the same
 * wait-for-layout path: onCreate posts WaitForLayout, which waits for a measured layout and runs
 * afterFirstLayout, which raises globals and then activity_create.
 */
package ir.zenronex.doa.herz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The virtues (fazael) screen: the rows of table tbfazael.
 */
public class actfazael extends Activity {
	/**
	 * The instance the static subs reach; onPause clears it.
	 */
	public static actfazael mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _farsifont = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;

public static Class<?> getObject() {
		return actfazael.class;
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Created only by the first instance in the process.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.actfazael");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
        // Must come before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// The layout is unmeasured, so poll again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.actfazael");
        // Held weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (actfazael) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Stays paused if a newer instance became current in the meantime.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Before the first layout there is no _activity, and so no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (actfazael) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
		    processBA.setActivityPaused(false);
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made for each instance, and LoadLayout binds the layout's views to them.
mostCurrent._farsifont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _text = "";
int _i = 0;
mostCurrent._activity.LoadLayout("lytfazael",mostCurrent.activityBA);
mostCurrent._farsifont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fontsamim.ttf"));
_sql = new anywheresoftware.b4a.sql.SQL();
// Opens the database file data in the internal folder; False means it is not created when missing.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data",anywheresoftware.b4a.keywords.Common.False);
_cur = _sql.ExecQuery("SELECT matn FROM tbfazael ORDER BY id");
// Each row is followed by a blank line, so rows a and b give "a\n\nb\n\n". An empty table gives
// empty text.
for (_i = 0; _i <= _cur.getRowCount() - 1; _i++) {
_cur.setPosition(_i);
_text = _text+_cur.GetString("matn")+"\n\n";
}
_cur.Close();
_sql.Close();
// The label is created in code so that its height can be set from the text.
mostCurrent._lbltext.setObject(new android.widget.TextView(mostCurrent.activityBA.context));
mostCurrent._lbltext.setTypeface(mostCurrent._farsifont.getObject());
mostCurrent._lbltext.setTextSize((float) (18));
mostCurrent._lbltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (30),(int) (30)));
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(_text));
// Added with height 0; the real height is set after measuring.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbltext.getObject()),(int) (0),(int) (0),mostCurrent._scrollview1.getWidth(),(int) (0));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Measured only after the typeface, size and text are set, since each of them changes the height.
mostCurrent._lbltext.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltext.getObject()),BA.ObjectToCharSequence(_text)));
// The panel matches the label so the whole text can be scrolled.
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._lbltext.getHeight());
return "";
}
}
