/*
 * Shows a push pop-up once the activity's root layout has been measured. onCreate posts
 * WaitForLayout, which polls until the layout has a width and then runs afterFirstLayout; that
 * raises the globals event and then the activity_create event. These static subs reach the live
 * instance only through mostCurrent, which onCreate and onResume set and onPause clears.
 * activity_create loads icon.png and banner.png from the PushExtraFiles folder and fills three
 * labels from the starting intent's extras. The two click subs hand the intent's action strings to
 * the pushextra object and then finish the activity.
 */
package ir.solleren.pushextra;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The pop-up of a Type 1 push: the downloaded icon and banner with the push's texts. Its button
 * and its close run the push's OnClickAction and OnCloseAction.
 */
public class actpopupsimple extends Activity {
	/**
	 * The instance every static sub works on. It is null from onPause until the next onResume or
	 * onCreate, and it is replaced whenever a newer instance is created.
	 */
	public static actpopupsimple mostCurrent;
	/**
	 * Static, so all instances share it. onCreate resets it to false, and WaitForLayout sets it
	 * once the layout is measured, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create has been raised; it is passed as that
	 * event's first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * One BA for the whole process, made by the first onCreate and kept by later instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbanner = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbutton = null;
public ir.solleren.pushextra.pushextra _push = null;

public static Class<?> getObject() {
		return actpopupsimple.class;
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Built only once. loadHtSubs registers this class's subs so that the events raised later
        // by name can find them.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.solleren.pushextra", "ir.solleren.pushextra.actpopupsimple");
            processBA.loadHtSubs(this.getClass());
        }
        // Events stay paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        // Android requires requestFeature to be called before setContentView, so this order must
        // stay.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the first layout pass has not happened yet, so the check is
			// retried every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size in pixels, so later layouts keep that
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Returns when a newer instance has become current, so a stale instance builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.solleren.pushextra", "ir.solleren.pushextra.actpopupsimple");
        // The shared process BA holds the activity BA only weakly, so it does not keep this
        // activity reachable.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        try {
            // Runs main's initializeProcessGlobals by reflection; any failure is rethrown
            // unchecked and ends the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        // globals must run before activity_create, because _globals makes the view wrappers that
        // LoadLayout then binds.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (actpopupsimple) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while the events ran, this one stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (actpopupsimple) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing is true when the activity is being finished, as after Finish in the click
		// subs, and it is passed on as UserClosed.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before the first layout, activityBA is null and unpausing is left to afterFirstLayout.
        if (activityBA != null)
		    processBA.setActivityPaused(false);
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made for each created instance, and LoadLayout in activity_create binds them
// to the layout's views.
mostCurrent._imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgbanner = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbutton = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._push = new ir.solleren.pushextra.pushextra();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _path = "";
mostCurrent._activity.LoadLayout("lytpopupsimple",mostCurrent.activityBA);
_in = mostCurrent._activity.GetStartingIntent();
// pushextraservice stored both files in PushExtraFiles before this activity was started
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_path = _rp.GetSafeDirDefaultExternal("PushExtraFiles");
// Both bitmaps are read by fixed names, icon.png and banner.png, from that folder.
mostCurrent._imgicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_path,"icon.png").getObject()));
mostCurrent._imgbanner.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_path,"banner.png").getObject()));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_in.GetExtra("Title")));
mostCurrent._lbldescription.setText(BA.ObjectToCharSequence(_in.GetExtra("Description")));
mostCurrent._lblbutton.setText(BA.ObjectToCharSequence(_in.GetExtra("ButtonText")));
// The pushextra object is initialized here because both click subs use it.
mostCurrent._push._initialize(processBA);
return "";
}
public static String  _lblbutton_click() throws Exception{
// The OnClickAction extra is read from the starting intent at click time and passed, together with
// its name, to _runactions. Finish then closes the pop-up.
mostCurrent._push._runactions(BA.ObjectToString(mostCurrent._activity.GetStartingIntent().GetExtra("OnClickAction")),"OnClickAction");
mostCurrent._activity.Finish();
return "";
}
public static String  _lblclose_click() throws Exception{
// Same steps as the button, but with the OnCloseAction extra.
mostCurrent._push._runactions(BA.ObjectToString(mostCurrent._activity.GetStartingIntent().GetExtra("OnCloseAction")),"OnCloseAction");
mostCurrent._activity.Finish();
return "";
}
}
