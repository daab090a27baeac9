/*
 * Runs the app's splash and home screen as an Android activity whose lifecycle callbacks are
 * forwarded as named events to a process-wide BA object, while static fields track which instance
 * is current across recreations. Creation waits for the first layout pass, then runs process
 * globals once, per-activity globals every time, and the resumable activity_create. That sub
 * starts the push library, copies the bundled database on first run, fades in the menu images and,
 * when online, downloads a version answer that _jobdone compares with the bundled version. Menu
 * buttons, chosen by view tag, open other activities, a stream in an external player, or market
 * pages. The back key goes through _activity_keypress, which combines an exit panel, a file flag
 * and a timer into a double-press exit.
 */
package ir.zenronex.doa.herz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import ir.talsazo.libs.onesignal.BSOneSignal;
import ir.solleren.pushextra.actpopupsimple;
import ir.solleren.pushextra.pushextraservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is being created or is between resume and pause; onPause sets it
	 * to null, so the static handlers below, which read views through it, assume an instance is
	 * current when they run.
	 */
	public static main mostCurrent;
	/**
	 * Shared by every instance: false from onCreate until WaitForLayout sees a measured layout,
	 * and once true it makes any still-queued WaitForLayout run return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of every module run at most once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    	public static String _market = "";
	/**
	 * Back-press counter: 0 means idle, 1 means one press inside the timer window; _globals resets
	 * it on each creation and _tmexit_tick resets it when the timer fires.
	 */
	public static byte _intexit = 0;
	public static String _uriupdate = "";
        /**
         * Cached answers to whether the keypress and keyup subs exist; null means not looked up
         * yet, so each lookup happens once per instance.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _farsifont = null;
public mv.HideNavigationBar.StartHide _colorstatus = null;
public anywheresoftware.b4a.samples.httputils2.httpjob _dnversion = null;
public anywheresoftware.b4a.objects.Timer _tmexit = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgitemdoa = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgitemahadith = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcoment = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgother = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgziarat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlexit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblupdate = null;
public ir.solleren.pushextra.actpopupsimple _actpopupsimple = null;
public ir.solleren.pushextra.pushextraservice _pushextraservice = null;
public ir.talsazo.libs.onesignal.BSOneSignal _bsonesignal = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public ir.zenronex.doa.herz.starter _starter = null;
public ir.zenronex.doa.herz.actdoa _actdoa = null;
public ir.zenronex.doa.herz.actfazael _actfazael = null;
public ir.zenronex.doa.herz.animatelayout _animatelayout = null;
public ir.zenronex.doa.herz.pushejsonservice _pushejsonservice = null;

/**
 * Returns the class used as the event target when an object is initialized on behalf of this
 * module, as the version job is in activity_create.
 */
public static Class<?> getObject() {
		return main.class;
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is made only once per process; if it already exists this is a recreation,
        // and the earlier paused instance, if still alive, is finished so that only one remains.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.main");
            
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout, or a later ResumeMessage, clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView below, or the platform throws; it removes
        // the title bar.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                
        // Drops the shared reference to the old activity BA; afterFirstLayout publishes the new
        // one, so in between no activity BA is reachable through the shared BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The new layout has no size until it is measured, so creation continues in WaitForLayout;
        // this method posts it with a 5 ms delay only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once;
	 * it stops without work if that already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params fixes the root layout
			// at its first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs globals, raises activity_create and then
	 * activity_resume; it returns early whenever another instance has become current, so a stale
	 * instance raises no events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the wrapper is reinitialized after the CREATE event; SHELL is raised only
        // for the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.zenronex.doa.herz.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run only on the first call in the process; initializeGlobals raises
        // "globals" on every creation, so per-activity views, the back counter and the update link
        // start fresh each time.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have let another instance become current; then this one skips the
		// resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and higher invalidateOptionsMenu is called by reflection so the platform
        // rebuilds the options menu from menuItems; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
                

	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When an activity_actionbarhomeclick sub exists, the action bar home button is
            // enabled by reflection so onOptionsItemSelected can receive android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu entirely; with no items, false keeps the menu
        // from being shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // SHOW_AS_ACTION_IF_ROOM places the item on the action bar only when space
				        // allows; otherwise it stays in the overflow menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises its event name lower-cased with BA.cul plus "_click"; an item with
            // event name "Share" raises "share_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is consumed and raises activity_actionbarhomeclick; every other item goes
    // to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored and true is returned, so the menu is shown each time.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching sub exists, carrying the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Raised from the UI thread with the item title as sender; returning true consumes the
			// click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
        @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Order: the hook first, then the keypress sub if it exists, then the platform
            // default.
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
            if (onKeySubExist == null)
                onKeySubExist = processBA.subExists("activity_keypress");
            if (onKeySubExist) {
                // On API 18 and later the back key is consumed at once and the keypress event runs
                // from a posted message; its result then only decides whether finish() runs, since
                // the key can no longer be handed back to the platform.
                if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed hke = new HandleKeyDelayed();
                    hke.kc = keyCode;
                    BA.handler.post(hke);
                    return true;
                }
                else {
                    // Other keys, and back on older APIs, run synchronously, so a false result
                    // still falls through to super.onKeyDown.
                    if (new HandleKeyDelayed().runDirectly(keyCode))
                        return true;
                }
            }
            return super.onKeyDown(keyCode, event);            
	}
         private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key; false on back finishes the activity; false
            // on any other key returns false. For back while the exit panel is hidden and the flag
            // file exists, _activity_keypress returns true on the first press, so the activity
            // stays.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Same order as onKeyDown, but keyup events always run synchronously and a false
            // result falls through to the platform.
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            if (onKeyUpSubExist) {
                Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (res == null || res == true)
                    return true;
            }
            return super.onKeyUp(keyCode, event);            
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout _activity is still null, so a pause that early raises no event;
        // a pause of a non-current instance is ignored too.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells handlers whether the activity is closing for good; _activity_pause
        // ignores it.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, static code sees no current instance.
        mostCurrent = null;
		// Only an instance that stays alive is remembered, so a new instance created later can
		// finish it in onCreate.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after messages
        	// already queued; ResumeMessage drops it if a different instance is current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly, so a queued message does not keep it reachable, and checks on
      * run that it is still the current instance.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 protected void onActivityResult(int requestCode, int resultCode,
	    	 android.content.Intent data) {
	    	// The BA receives the full result including data; the hook only gets the request and
	    	// result codes.
	    	processBA.onActivityResult(requestCode, resultCode, data);
             processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	/**
	 * Raises the "globals" event on every creation, which runs the globals sub to rebuild
	 * per-activity objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One event is raised per permission, in array order.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) 
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * True if any of the four listed activities has a current instance; the non-short-circuit | still
 * only reads fields.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (actdoa.mostCurrent != null);
vis = vis | (actfazael.mostCurrent != null);
vis = vis | (actpopupsimple.mostCurrent != null);
return vis;}

/**
 * The flag is set before the calls, so a re-entrant or failed run is not retried; any exception is
 * rethrown wrapped in a RuntimeException, and the call order below is the order globals are set
 * up.
 */
public static void initializeProcessGlobals() {
    
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
        		actpopupsimple._process_globals();
pushextraservice._process_globals();
httputils2service._process_globals();
main._process_globals();
starter._process_globals();
actdoa._process_globals();
actfazael._process_globals();
animatelayout._process_globals();
pushejsonservice._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * The call returns at the sub's first Sleep; the rest runs later from the message queue.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * state is the resume point: each case sets the next state before its work, a Sleep stores the
 * state to resume at and returns, and -1 ends. parent is null, but parent.mostCurrent is a static
 * field access, which never dereferences parent.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(ir.zenronex.doa.herz.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
ir.zenronex.doa.herz.main parent;
boolean _firsttime;
co.ronash.pushe.wrapper.PusheWrapper _pushe = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ctx = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pushe = new co.ronash.pushe.wrapper.PusheWrapper();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_pushe);
_ctx = new anywheresoftware.b4j.object.JavaObject();
_ctx.InitializeContext(processBA);
// Initializes the push library's static entry point with the application context, reached by
// reflection.
_jo.InitializeStatic("co.ronash.pushe.Pushe").RunMethod("initialize",new Object[]{_ctx.getObject(),false});
BSOneSignal.Debug = false;
// The job is named "Dnversion" and targets this class, so its completion arrives in _jobdone.
parent.mostCurrent._dnversion._initialize(processBA,"Dnversion",main.getObject());
parent.mostCurrent._activity.LoadLayout("LytSplash",mostCurrent.activityBA);
parent.mostCurrent._colorstatus.setStatusBarColor(mostCurrent.activityBA,-14240081);
// The exit timer has a 1500 ms interval and raises tmExit_tick; it starts disabled and only
// _activity_keypress arms it.
parent.mostCurrent._tmexit.Initialize(processBA,"tmExit",(long) (1500));
 if (true) break;

case 1:
this.state = 4;
// copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Copies data.db from assets to internal storage under the name "data", so the existence check
// above skips the copy on later starts.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data");
 if (true) break;

case 4:
this.state = 5;
// Timeline: a 500 ms wait, the logo fades in over 700 ms, 700 ms later two items fade in, and 700
// ms later the last three; the version check starts about 1900 ms after this point.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 9;
return;
case 9:
this.state = 5;
;
parent.mostCurrent._imglogo.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (700));
this.state = 10;
return;
case 10:
this.state = 5;
;
parent.mostCurrent._imgitemdoa.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._imgitemahadith.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (700));
this.state = 11;
return;
case 11:
this.state = 5;
;
parent.mostCurrent._imgother.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._imgziarat.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._imgcoment.SetVisibleAnimated((int) (700),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
this.state = 8;
// Without a connection the version download is skipped entirely, and the update label stays
// hidden.
if (_checkconnection()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._dnversion._download("https://updates.example/app/mrtdoa/herzimamjavad");
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Only the back key is handled; every other key returns false, so onKeyDown passes it on. With the
 * panel hidden, the flag file present and _intexit at 0, the first press shows a toast, arms
 * tmExit and returns true.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._pnlexit.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlexit.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ // the exit panel is shown until the user has rated the app
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"chekexit")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlexit.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ // a second back press before the timer ticks exits the app
if (_intexit==1) { 
// After ExitApplication the switch falls through to return false, and runDirectly then finishes
// the activity for the back key.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else 
{ 
if (_intexit==0) { 
// The first back press sets _intexit to 1 and arms tmExit for 1500 ms. A second press within that
// window exits; otherwise _tmexit_tick resets the counter to 0.
_intexit = (byte) (_intexit+1);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Size((int) (13)).Typeface(mostCurrent._farsifont.getObject()).Append(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u060c \u06a9\u0644\u06cc\u062f \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u0645\u062c\u062f\u062f\u0627\u064b \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f.")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tmexit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }}}}
;
 break; }
}
;
return false;
}
/**
 * An empty handler; the userclosed flag is not read.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * An empty handler; the resume event still fires from afterFirstLayout and ResumeMessage.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds two scale animations on the same view and starts both at once: one from 1.2 to 1 over 300
 * ms, the other from 1 to 1.2 over 100 ms, each driving scaleX and scaleY together with a linear
 * interpolator.
 */
public static String  _animscale(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
com.nineoldandroids_b4a.animation.AnimatorSet _set = null;
com.nineoldandroids_b4a.animation.ObjectAnimator _scalex = null;
com.nineoldandroids_b4a.animation.ObjectAnimator _scaley = null;
_set = new com.nineoldandroids_b4a.animation.AnimatorSet();
_scalex = new com.nineoldandroids_b4a.animation.ObjectAnimator();
_scaley = new com.nineoldandroids_b4a.animation.ObjectAnimator();
_scalex.InitializeFloat(mostCurrent.activityBA,_v.getObject(),"scaleX",(float) (1.2),(float) (1),"AObj");
_scaley.InitializeFloat(mostCurrent.activityBA,_v.getObject(),"scaleY",(float) (1.2),(float) (1),"AObj");
_scalex.setDuration((long) (300));
_scaley.setDuration((long) (300));
_scalex.setInterpolator(_scalex.INTERPOLATOR_LINEAR());
_scaley.setInterpolator(_scaley.INTERPOLATOR_LINEAR());
_set.Play(_scalex).with(_scaley);
_set.Start();
// The second set gets new animators instead of reusing the first ones, which have already been
// started.
_set = new com.nineoldandroids_b4a.animation.AnimatorSet();
_scalex = new com.nineoldandroids_b4a.animation.ObjectAnimator();
_scaley = new com.nineoldandroids_b4a.animation.ObjectAnimator();
_scalex.InitializeFloat(mostCurrent.activityBA,_v.getObject(),"scaleX",(float) (1),(float) (1.2),"AObj");
_scaley.InitializeFloat(mostCurrent.activityBA,_v.getObject(),"scaleY",(float) (1),(float) (1.2),"AObj");
_scalex.setDuration((long) (100));
_scaley.setDuration((long) (100));
_scalex.setInterpolator(_scalex.INTERPOLATOR_LINEAR());
_scaley.setInterpolator(_scaley.INTERPOLATOR_LINEAR());
_set.Play(_scalex).with(_scaley);
_set.Start();
return "";
}
public static void  _btnitem_click() throws Exception{
ResumableSub_btnItem_Click rsub = new ResumableSub_btnItem_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnItem_Click extends BA.ResumableSub {
public ResumableSub_btnItem_Click(ir.zenronex.doa.herz.main parent) {
this.parent = parent;
}
ir.zenronex.doa.herz.main parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is read before the Sleep and kept in _btn, so the tag check after the wait uses the
// view that was clicked.
_btn.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_animscale(_btn);
// The 400 ms pause outlasts both scale animations (300 ms and 100 ms) before anything opens.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (400));
this.state = 7;
return;
case 7:
this.state = 1;
;
if (true) break;

case 1:
this.state = 6;
// switchObjectToInt gives the index of the matching tag; a tag matching neither leaves state 6, so
// the click ends after the animation.
switch (BA.switchObjectToInt(_btn.getTag(),(Object)("kasa"),(Object)("fazael"))) {
case 0:
 this.state = 3;
 if (true) break;
case 1:
 this.state = 5;
 if (true) break;
}if (true) break;

case 3:
this.state = 6;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("","");
// Package name plus "/.actdoa" addresses that activity explicitly; the extras pass the table name
// "tbherz" and a "sound" value.
_intent.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actdoa");
_intent.PutExtra("table","tbherz");
_intent.PutExtra("sound","sound");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
// Called right after StartActivity so the transition applies to the switch into the new activity.
animatelayout._setanimation(mostCurrent.activityBA,"fadein","fadeout");
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actfazael.getObject()));
animatelayout._setanimation(mostCurrent.activityBA,"fadein","fadeout");
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same pattern as _btnitem_click with three tags: ziarat plays a stream in an external player when
 * online, coment opens the market's rating page, other opens the developer's app list.
 */
public static void  _btnitem2_click() throws Exception{
ResumableSub_btnItem2_Click rsub = new ResumableSub_btnItem2_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnItem2_Click extends BA.ResumableSub {
public ResumableSub_btnItem2_Click(ir.zenronex.doa.herz.main parent) {
this.parent = parent;
}
ir.zenronex.doa.herz.main parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.IntentWrapper _marketintent = null;
String _uri = "";
String _shenase = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_animscale(_btn);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (400));
this.state = 51;
return;
case 51:
this.state = 1;
;
if (true) break;

case 1:
this.state = 50;
switch (BA.switchObjectToInt(_btn.getTag(),(Object)("ziarat"),(Object)("coment"),(Object)("other"))) {
case 0:
 this.state = 3;
 if (true) break;
case 1:
 this.state = 11;
 if (true) break;
case 2:
 this.state = 31;
 if (true) break;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_checkconnection()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// _mxplayer chooses an installed player itself and shows its own toast when none is found.
_mxplayer("https://wpc.55d6d.deltacdn.net/3055D6D/teb002/55D6D-channel8/1.m3u8?v=92059363");
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 50;
;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 29;
// _market is set only in _process_globals, to "bazaar". Any value other than the two checked here
// makes this branch do nothing.
if ((_market).equals("bazaar")) {
this.state = 14;
}else if ((_market).equals("myket")) {
this.state = 22;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
// The market app must be installed; otherwise a toast is shown and no intent is started.
if (_chekisaappinstall("com.farsitel.bazaar")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
// With package name a.b the URI ends in details?id=a.b; this market is sent ACTION_EDIT, while the
// second market below gets ACTION_VIEW.
_uri = "bazaar://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_marketintent.Initialize("android.intent.action.EDIT",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
 if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 20:
this.state = 29;
;
 if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 28;
if (_chekisaappinstall("ir.mservices.market")) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
// The second market's rating page is addressed by a comment URI built from the package name.
_uri = "myket://comment?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_marketintent.Initialize("android.intent.action.VIEW",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u0645\u0627\u06cc\u06a9\u062a\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 50;
;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 49;
if ((_market).equals("bazaar")) {
this.state = 34;
}else if ((_market).equals("myket")) {
this.state = 42;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
if (_chekisaappinstall("com.farsitel.bazaar")) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
// developer id saved from the version check
// Reads shenaseamn, which only _jobdone writes, so it is present only after a version check has
// succeeded; before that the id stays empty.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shenaseamn")) { 
_shenase = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shenaseamn");
 };
_uri = "bazaar://collection?slug=by_author&aid="+_shenase;
_marketintent.Initialize("android.intent.action.EDIT",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
 if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 40:
this.state = 49;
;
 if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_chekisaappinstall("ir.mservices.market")) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// This market's developer page is built from the package name rather than the saved developer id.
_intent.Initialize("android.intent.action.VIEW","myket://developer/"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 if (true) break;

case 47:
this.state = 48;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u0645\u0627\u06cc\u06a9\u062a\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 48:
this.state = 49;
;
 if (true) break;

case 49:
this.state = 50;
;
 if (true) break;

case 50:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Looks up the connectivity service by reflection; no active network gives false, otherwise
 * isConnectedOrConnecting decides, so a connection still being set up counts as online.
 */
public static boolean  _checkconnection() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _con = null;
_con = new anywheresoftware.b4a.agraham.reflection.Reflection();
_con.Target = _con.GetContext(processBA);
_con.Target = _con.RunMethod2("getSystemService","connectivity","java.lang.String");
_con.Target = _con.RunMethod("getActiveNetworkInfo");
if (_con.Target!= null) { 
if (true) return BA.ObjectToBoolean(_con.RunMethod("isConnectedOrConnecting"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Exact match of the package name in the installed-package list; IndexOf returning -1 means not
 * installed.
 */
public static boolean  _chekisaappinstall(String _name) throws Exception{
ir.solleren.projectssupport.T8Phone _my = null;
anywheresoftware.b4a.objects.collections.List _l = null;
_my = new ir.solleren.projectssupport.T8Phone();
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _my.GetInstalledPackages();
if (true) return (_l.IndexOf((Object)(_name))!=-1);
return false;
}
/**
 * Runs on every activity creation through the "globals" event, replacing each per-activity wrapper
 * with a new one and resetting the back counter and update link.
 */
public static String  _globals() throws Exception{
mostCurrent._farsifont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Loads the font from assets; the toast builders in the key and click handlers use it.
mostCurrent._farsifont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fontsamim.ttf"));
mostCurrent._colorstatus = new mv.HideNavigationBar.StartHide();
mostCurrent._dnversion = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._tmexit = new anywheresoftware.b4a.objects.Timer();
_intexit = (byte) (0);
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgitemdoa = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgitemahadith = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcoment = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgother = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgziarat = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlexit = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblupdate = new anywheresoftware.b4a.objects.LabelWrapper();
_uriupdate = "";
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String[] _split = null;
// A failed download leaves no answer to read.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// lines: 0 = latest version, 1 = update uri, 2 = developer id, 3 = update text
_split = anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_job._getstring());
// The developer id is saved after every successful check, newer version or not, for the "other"
// button.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shenaseamn",_split[(int) (2)]);
// Versions compare as doubles: answer 1.3 against bundled 1.2 shows the label, while 1.10 parses
// as 1.1 and ranks below 1.9.
if ((double)(Double.parseDouble(_split[(int) (0)]))>(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appsversion")))) { 
mostCurrent._lblupdate.setText(BA.ObjectToCharSequence(_split[(int) (3)]));
mostCurrent._lblupdate.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// Stored only when a newer version is found, for _lblupdate_click to open.
_uriupdate = _split[(int) (1)];
 };
return "";
}
public static String  _lblcoment_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _marketintent = null;
String _uri = "";
// Creating chekexit makes _activity_keypress skip the exit panel from then on; only the file's
// existence is tested, so its text is never read. The market steps below match the coment branch
// of _btnitem2_click.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"chekexit","false");
if ((_market).equals("bazaar")) { 
if (_chekisaappinstall("com.farsitel.bazaar")) { 
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "bazaar://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_marketintent.Initialize("android.intent.action.EDIT",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if((_market).equals("myket")) { 
if (_chekisaappinstall("ir.mservices.market")) { 
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "myket://comment?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_marketintent.Initialize("android.intent.action.VIEW",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u0645\u0627\u06cc\u06a9\u062a\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _lblexit_click() throws Exception{
// Finishes only this activity, unlike the double back press, which calls ExitApplication.
mostCurrent._activity.Finish();
return "";
}
public static String  _lblupdate_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// Opens the link saved by _jobdone when online; otherwise shows a toast styled with the loaded
// font.
if (_checkconnection()) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_uriupdate);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 }else {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Size((int) (13)).Typeface(mostCurrent._farsifont.getObject()).Append(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f!")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Checks two player packages in order; the second check runs last, so when both are installed that
 * one is used.
 */
public static String  _mxplayer(String _url) throws Exception{
ir.solleren.projectssupport.T8Phone _my = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _play = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_my = new ir.solleren.projectssupport.T8Phone();
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _my.GetInstalledPackages();
_play = "";
if (_l.IndexOf((Object)("com.mxtech.videoplayer.ad"))!=-1) { 
_play = "com.mxtech.videoplayer.ad";
 };
if (_l.IndexOf((Object)("com.mxtech.videoplayer.pro"))!=-1) { 
_play = "com.mxtech.videoplayer.pro";
 };
if ((_play.trim()).equals("") == false) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_url);
// Naming ActivityScreen in the chosen package sends the URL straight to that player instead of a
// chooser.
_intent.SetComponent(_play+"/.ActivityScreen");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Typeface(mostCurrent._farsifont.getObject()).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (15)).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (251),(int) (123))).Append(BA.ObjectToCharSequence("\u0627\u0645\u06a9\u0627\u0646 \u0642\u0637\u0639 \u0628\u0648\u062f\u0646 \u0633\u0631\u0648\u0631\u0647\u0627\u06cc \u067e\u062e\u0634 \u062f\u0631\n\u0628\u0631\u062e\u06cc \u0633\u0627\u0639\u0627\u062a \u0634\u0628\u0627\u0646\u0647 \u0631\u0648\u0632 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.True);
 }else {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Typeface(mostCurrent._farsifont.getObject()).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (15)).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (251),(int) (123))).Append(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 Mx Player \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!")).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Called once per process from initializeProcessGlobals, so the value survives activity
 * recreations.
 */
public static String  _process_globals() throws Exception{
// _market is set only here.
_market = "bazaar";
return "";
}
/**
 * Fires 1500 ms after the first back press: the counter returns to 0 and the timer is disabled so
 * it fires once per arming, and the next back press starts the sequence over.
 */
public static String  _tmexit_tick() throws Exception{
_intexit = (byte) (0);
mostCurrent._tmexit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
