/*
 * Shows a prayer text with an optional translation and plays its sound. activity_create loads the
 * wav named by the starting intent into the process-wide player, reads the matn and tarjomeh
 * columns of the requested table into _rows, and adds a label made in code to the scroll view.
 * _showtext rebuilds that label from _rows, _textsize and _showtarjomeh, so the zoom and
 * translation buttons only change those statics and call it again. The play, pause and stop subs
 * drive the same player and swap the play and pause icons. The lifecycle runs onCreate,
 * WaitForLayout, afterFirstLayout, then globals and activity_create.
 */
package ir.zenronex.doa.herz;

import android.app.Activity;
import android.os.Bundle;
import android.text.Layout;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The prayer screen: the rows of the table named by the "table" extra, with the sound named by
 * the "sound" extra.
 */
public class actdoa extends Activity {
	/**
	 * The instance the static subs work on; onCreate and onResume set it, and onPause clears it.
	 */
	public static actdoa mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Static and created in _process_globals, so the player outlives any one activity instance.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _farsifont = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplay = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpouse = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgzoomin = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstop = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgzoomout = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtarjomeh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
/**
 * Each element is a two-item String array, with the text at index 0 and the translation at index
 * 1.
 */
public anywheresoftware.b4a.objects.collections.List _rows = null;
/**
 * Reset to 18 by every _globals run, so zoom does not carry over to a new instance.
 */
public static float _textsize = 0f;
/**
 * Also reset by _globals, to true.
 */
public static boolean _showtarjomeh = false;

public static Class<?> getObject() {
		return actdoa.class;
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is made once and shared by later instances.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.actdoa");
            processBA.loadHtSubs(this.getClass());
        }
        // Paused until afterFirstLayout raises activity_create.
        processBA.setActivityPaused(true);
        // Must come before setContentView, as Android requires.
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
			// The layout is not measured yet, so the check is tried again in 5 ms.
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
		activityBA = new BA(this, layout, processBA, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.actdoa");
        // Held weakly, so the shared process BA does not hold this activity.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals are set up through main directly, before globals and activity_create
        // run.
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (actdoa) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A newer instance took over during the events, so this one stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // No pause event is raised before the first layout has created _activity.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (actdoa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing is passed as UserClosed; the activity_pause sub stops the sound.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Static subs see no instance until the next onResume or onCreate.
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
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._farsifont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._imgtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._imgplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgpouse = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgzoomin = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstop = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgzoomout = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgtarjomeh = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rows = new anywheresoftware.b4a.objects.collections.List();
_textsize = (float) (18);
_showtarjomeh = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
mostCurrent._activity.LoadLayout("lytdoa",mostCurrent.activityBA);
mostCurrent._farsifont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fontsamim.ttf"));
// The player is static, so it is initialized only on the process's first create, and later creates
// reuse it.
if (_firsttime) {
_mp.Initialize();
};
// The sound extra names an asset without its extension, so "x" loads x.wav. Load runs on every
// create.
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(mostCurrent._activity.GetStartingIntent().GetExtra("sound"))+".wav");
// each row is its text and its translation
_sql = new anywheresoftware.b4a.sql.SQL();
// Opens the database file data in the internal folder; the False argument asks that it not be
// created when missing.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data",anywheresoftware.b4a.keywords.Common.False);
// The table extra is put into the query text as it is, and ORDER BY id fixes the order of the rows
// and so of the text.
_cur = _sql.ExecQuery("SELECT matn, tarjomeh FROM "+BA.ObjectToString(mostCurrent._activity.GetStartingIntent().GetExtra("table"))+" ORDER BY id");
mostCurrent._rows.Initialize();
// An empty table leaves _rows empty, and the label then gets no text.
for (_i = 0; _i <= _cur.getRowCount() - 1; _i++) {
_cur.setPosition(_i);
mostCurrent._rows.Add((Object)(new String[]{_cur.GetString("matn"),_cur.GetString("tarjomeh")}));
}
_cur.Close();
_sql.Close();
// The label is made in code rather than loaded from the layout, and it is added once; _showtext
// only updates it.
mostCurrent._lbltext.setObject(new android.widget.TextView(mostCurrent.activityBA.context));
mostCurrent._lbltext.setTypeface(mostCurrent._farsifont.getObject());
mostCurrent._lbltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (30),(int) (30)));
// Added at the scroll view's width with height 0; _showtext sets the real height.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbltext.getObject()),(int) (0),(int) (0),mostCurrent._scrollview1.getWidth(),(int) (0));
_showtext();
return "";
}
/**
 * Writes every row into the label at the current size, with or without its translation, and
 * fits the label and the scroll panel to the text.
 */
public static String  _showtext() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
String[] _row = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The centre alignment opened here stays open for all rows and is closed by PopAll.
_cs.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
for (_i = 0; _i <= mostCurrent._rows.getSize() - 1; _i++) {
_row = (String[]) mostCurrent._rows.Get(_i);
_cs.Append(BA.ObjectToCharSequence(_row[(int) (0)]+"\n"));
if (_showtarjomeh) {
// The translation gets its own colour and 80 percent of the size, cast to int, so size 18 gives
// 14. The two Pops close Size and Color so the next row starts plain.
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (38),(int) (120),(int) (115))).Size((int) (_textsize*0.8)).Append(BA.ObjectToCharSequence(_row[(int) (1)]+"\n")).Pop().Pop();
};
// An empty line separates the rows.
_cs.Append(BA.ObjectToCharSequence("\n"));
}
_cs.PopAll();
// The size is set before measuring so that the measured height matches what is drawn.
mostCurrent._lbltext.setTextSize(_textsize);
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Measures the height of the text as wrapped at the label's width; the scroll panel takes the same
// height so all of the text can be scrolled to.
mostCurrent._lbltext.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltext.getObject()),BA.ObjectToCharSequence(_cs.getObject())));
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._lbltext.getHeight());
return "";
}
public static String  _imgtarjomeh_click() throws Exception{
// Flips the translation flag and rebuilds the whole text.
_showtarjomeh = !_showtarjomeh;
_showtext();
return "";
}
public static String  _imgzoomin_click() throws Exception{
// Each click adds 2, for example 18 to 20, then rebuilds and re-measures the text.
_textsize = (float) (_textsize+2);
_showtext();
return "";
}
public static String  _imgzoomout_click() throws Exception{
// Each click takes away 2, for example 18 to 16.
_textsize = (float) (_textsize-2);
_showtext();
return "";
}
public static String  _imgplay_click() throws Exception{
// Only one of the play and pause icons is visible at a time.
_mp.Play();
mostCurrent._imgplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgpouse.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _imgpouse_click() throws Exception{
_mp.Pause();
mostCurrent._imgpouse.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Stops the sound and rewinds it to the start.
 */
public static String  _imgstop_click() throws Exception{
// Pauses only while the sound is playing; the seek to 0 then makes the next Play start from the
// beginning.
if (_mp.IsPlaying()) { 
_mp.Pause();
 };
_mp.setPosition((int) (0));
mostCurrent._imgpouse.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Raised on every pause, whether or not the user closed the screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// leaving the screen stops the sound
_imgstop_click();
return "";
}
}
