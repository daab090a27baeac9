/*
 * Downloads an icon and a banner image, and opens links or apps in a chosen installed package, on
 * the B4A runtime as an Android service. The nested receiver forwards broadcasts to the service.
 * onCreate, onStartCommand and onDestroy raise the service_create, service_start and
 * service_destroy subs through the shared static processBA. Each download entry point runs as a
 * resumable state machine. It waits for an HTTP job, writes the file under PushExtraFiles, and
 * retries on failure using the static _trycount. At the end it reports through a delayed
 * QuickPush_OnPopUpFilesDownloadComplete call on the caller. The link helpers pick a target
 * package, check that it is installed, and start a VIEW intent pinned to it.
 */
package ir.solleren.pushextra;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

public class pushextraservice extends  Service{
	/**
	 * Forwards each broadcast it receives as a start request for pushextraservice.
	 */
	public static class pushextraservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (pushextraservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, pushextraservice.class);
			// The received intent rides along under the b4a_internal_intent extra so start
			// handling can recover it; a null intent yields a plain start request.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_create and _service_start reach _service
     * through it, so they rely on a live instance.
     */
    static pushextraservice mostCurrent;
	/**
	 * Created on the first onCreate in the process and kept across later service instances; every
	 * event raise and resumable sub below runs on it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return pushextraservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The null check limits the process-level setup below to the first instance in the
        // process, not each re-creation of the service.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.solleren.pushextra", "ir.solleren.pushextra.pushextraservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
            	processBA.raiseEvent2(null, true, "SHELL", false);
            }
            
        try {
            // Runs the main module's process-global initialisation by reflection before any sub
            // here runs; any failure is rethrown unchecked, so creation fails instead of going on
            // with uninitialised globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Registers this class's subs by name so raiseEvent and the htSubs lookup in handleStart
		// can find service_start and the others.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.solleren.pushextra.pushextraservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The create event is raised here only when the starter helper allows it; otherwise the
        // runnable queued in onStartCommand raises it before handling the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pushextraservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // The hook runs after the create event, so it sees the service fully set up.
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback; delegates with zero flags and id so both start paths share one
		// routine.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper is ready it runs handleStart through this runnable, so the empty
    	// statement is all that path needs.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			// the starter service is not ready yet, so create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pushextraservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the system kills the process, the service is not recreated until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (pushextraservice) Start **");
    	// Looks the sub up in the registry filled by loadHtSubs; if no service_start sub is
    	// registered, no start event is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
        	// The parameter count decides whether the sub receives the wrapped starting intent;
        	// _service_start takes one, so that branch is used here.
        	if (startEvent.getParameterTypes().length > 0) {
            	anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
            	processBA.raiseEvent(null, "service_start", iw);
        	}
        	else {
        		processBA.raiseEvent(null, "service_start");
        	}
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pushextraservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // From here until the next onCreate, mostCurrent is null, so the static subs that use it
        // must not run in between.
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means no client can bind; the service is only started.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Retry counter for the current download chain; each public entry point resets it to 0 and each
 * failed attempt increments it before retrying.
 */
public static int _trycount = 0;
public ir.solleren.pushextra.actpopupsimple _actpopupsimple = null;
/**
 * Starts a banner-only download with a fresh retry budget and returns an empty string at once; the
 * outcome arrives later through the callback, not the return value.
 */
public static String  _downloadbanner(Object _callback,String _banner,anywheresoftware.b4a.objects.collections.Map _pushmap) throws Exception{
_trycount = 0;
_downloadbanner2(_callback,_banner,_pushmap);
return "";
}
public static void  _downloadbanner2(Object _callback,String _banner,anywheresoftware.b4a.objects.collections.Map _pushmap) throws Exception{
// parent is null here; parent._trycount inside the sub still works, because Java resolves static
// field access by class, not by the reference.
ResumableSub_DownloadBanner2 rsub = new ResumableSub_DownloadBanner2(null,_callback,_banner,_pushmap);
rsub.resume(processBA, null);
}
/**
 * Runs the banner download as a state machine: each resume call steps through cases until it
 * returns to wait for the HTTP job or reaches the end state -1.
 */
public static class ResumableSub_DownloadBanner2 extends BA.ResumableSub {
public ResumableSub_DownloadBanner2(ir.solleren.pushextra.pushextraservice parent,Object _callback,String _banner,anywheresoftware.b4a.objects.collections.Map _pushmap) {
this.parent = parent;
this._callback = _callback;
this._banner = _banner;
this._pushmap = _pushmap;
}
ir.solleren.pushextra.pushextraservice parent;
Object _callback;
String _banner;
anywheresoftware.b4a.objects.collections.Map _pushmap;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _path = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// An empty job name with this class as target makes the job's completion event come back to this
// service.
_j._initialize(processBA,"",ir.solleren.pushextra.pushextraservice.getObject());
_j._download(_banner.trim());
// Parks the sub until _j raises jobdone; the next resume arrives with state 13 and the finished
// job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 1;
_job = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// Resolves an app-specific external folder named PushExtraFiles for the image files.
_path = _rp.GetSafeDirDefaultExternal("PushExtraFiles");
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Not opened in append mode, so any existing banner.png is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,"banner.png",anywheresoftware.b4a.keywords.Common.False);
// Copies the whole response body before closing; an exception here propagates out of resume and no
// callback is sent.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Success returns the caller's push map with True, delayed so the callback runs as its own event
// rather than inside this sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callback,"QuickPush_OnPopUpFilesDownloadComplete",anywheresoftware.b4a.keywords.Common.True,(Object)(_pushmap));
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
// retry the download up to 15 times before reporting failure
this.state = 11;
// Worked count: attempt k fails with _trycount at k-1, so attempts 1 to 15 each trigger a retry,
// and attempt 16 fails with the counter at 15 and reports False; at most 16 downloads happen.
if (parent._trycount<15) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
parent._trycount = (int) (parent._trycount+1);
// The retry starts a new resumable sub at once with the same arguments and no delay, while this
// instance runs on to its end state.
_downloadbanner2(_callback,_banner,_pushmap);
 if (true) break;

case 10:
this.state = 11;
_m = new anywheresoftware.b4a.objects.collections.Map();
// On final failure the callback gets False and a new empty map instead of the push map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callback,"QuickPush_OnPopUpFilesDownloadComplete",anywheresoftware.b4a.keywords.Common.False,(Object)(_m));
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Expects _args as icon URL, banner URL and a raw map, in that order, with the map wrapped into a
 * Map for the sub; fewer than three elements throw before any download starts.
 */
public static String  _downloadfiles(Object _callback,Object[] _args) throws Exception{
_trycount = 0;
_downloadfiles2(_callback,BA.ObjectToString(_args[0]),BA.ObjectToString(_args[1]),(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(_args[2])));
return "";
}
public static void  _downloadfiles2(Object _callback,String _icon,String _banner,anywheresoftware.b4a.objects.collections.Map _pushmap) throws Exception{
ResumableSub_DownloadFiles2 rsub = new ResumableSub_DownloadFiles2(null,_callback,_icon,_banner,_pushmap);
rsub.resume(processBA, null);
}
/**
 * Downloads the icon first and only then starts the banner, so the caller's callback fires once,
 * either after the banner step or after the icon gives up.
 */
public static class ResumableSub_DownloadFiles2 extends BA.ResumableSub {
public ResumableSub_DownloadFiles2(ir.solleren.pushextra.pushextraservice parent,Object _callback,String _icon,String _banner,anywheresoftware.b4a.objects.collections.Map _pushmap) {
this.parent = parent;
this._callback = _callback;
this._icon = _icon;
this._banner = _banner;
this._pushmap = _pushmap;
}
ir.solleren.pushextra.pushextraservice parent;
Object _callback;
String _icon;
String _banner;
anywheresoftware.b4a.objects.collections.Map _pushmap;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _path = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"",ir.solleren.pushextra.pushextraservice.getObject());
_j._download(_icon.trim());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
// Waits for the icon job; resume returns with state 25 and the finished job.
this.state = 25;
return;
case 25:
this.state = 1;
_job = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 1:
this.state = 24;
if (_job._success) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_path = _rp.GetSafeDirDefaultExternal("PushExtraFiles");
if (true) break;

case 4:
this.state = 9;
// The icon is written in append mode, so old copies are removed first. Otherwise new bytes
// would be added to the previous content.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"icon.png")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.File.Delete(_path,"icon.png");
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// The banner file is also removed before the icon is written, so a later failed banner download
// leaves no earlier banner on disk.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"banner.png")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.Delete(_path,"banner.png");
if (true) break;

case 15:
this.state = 24;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,"icon.png",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// the icon is stored, continue with the banner
_downloadbanner(_callback,_banner,_pushmap);
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// retry the download up to 15 times before reporting failure
this.state = 23;
// Icon attempts count on the counter that _downloadfiles reset to 0, so the icon gets at most 16
// downloads before False is reported.
if (parent._trycount<15) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
parent._trycount = (int) (parent._trycount+1);
_downloadfiles2(_callback,_icon,_banner,_pushmap);
 if (true) break;

case 22:
this.state = 23;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Giving up on the icon skips the banner entirely.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callback,"QuickPush_OnPopUpFilesDownloadComplete",anywheresoftware.b4a.keywords.Common.False,(Object)(_m));
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Builds a silent, low-importance notification with empty texts and no auto-cancel. It hands the
 * notification to the service helper as the one to show whenever the service runs in automatic
 * foreground mode.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notify = null;
_notify = new anywheresoftware.b4a.objects.NotificationWrapper();
_notify.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_notify.setIcon("icon_transparent");
_notify.setSound(anywheresoftware.b4a.keywords.Common.False);
_notify.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notify.setLight(anywheresoftware.b4a.keywords.Common.False);
_notify.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notify.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_notify.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),"");
mostCurrent._service.AutomaticForegroundNotification = (android.app.Notification)(_notify.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Ends the automatic foreground state, which uses the notification from _service_create, once the
// start event runs.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Left empty: the resumable subs receive job completions through their WaitFor calls.
 */
public static void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
}
/**
 * Opens the store page for _appcode in a store app and returns an empty string whether or not
 * anything was started.
 */
public static String  _openappinmarket(String _packagename,String _appcode) throws Exception{
ir.solleren.projectssupport.T8Phone _phone = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
String _link = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
JavaObject _jo = null;
JavaObject _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _inn = null;
_phone = new ir.solleren.projectssupport.T8Phone();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _phone.GetInstalledPackages();
// The link is the market scheme prefix followed by _appcode, so any app handling that scheme can
// open it.
_link = "market://details?id="+_appcode;
// Matching ignores case and surrounding spaces, so " Default " also selects the automatic choice;
// three fixed store packages are then tried in order and the first installed one wins.
if ((_packagename.toLowerCase().trim()).equals("default")) { 
if (_lst.IndexOf("com.farsitel.bazaar")!=-1) { 
_packagename = "com.farsitel.bazaar";
 }else if(_lst.IndexOf("ir.mservices.market")!=-1) { 
_packagename = "ir.mservices.market";
 }else if(_lst.IndexOf("com.android.vending")!=-1) { 
_packagename = "com.android.vending";
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW",_link);
// No activity can show the link, so nothing opens and the call ends early.
if (_phone.QueryIntentActivities((android.content.Intent)(_in.getObject())).getSize()==0) { 
return "";
 }else {
// use the package of the first activity that can handle the link
_jo = new JavaObject();
_pm = new JavaObject();
// The package manager is reached through BA.applicationContext by reflection;
// queryIntentActivities with flags 0 lists the handlers.
_pm.setObject(_jo.InitializeStatic("anywheresoftware.b4a.BA").GetFieldJO("applicationContext").RunMethod("getPackageManager",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_packagename = BA.ObjectToString(_pm.RunMethodJO("queryIntentActivities",new Object[]{_in.getObject(),0}).RunMethodJO("get",new Object[]{0}).GetFieldJO("activityInfo").GetField("packageName"));
 };
 };
 };
// Applies to both chosen and caller-given names: a package missing from the installed list is
// ignored without any error.
if (_lst.IndexOf((Object)(_packagename))!=-1) { 
_inn = new anywheresoftware.b4a.objects.IntentWrapper();
_inn.Initialize("android.intent.action.VIEW",_link);
_jo = new JavaObject();
_jo.setObject(_inn.getObject());
// Pinning the package makes the system open the link in that app only, instead of resolving among
// all handlers.
_jo.RunMethod("setPackage",new Object[]{_packagename});
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inn.getObject()));
 };
return "";
}
/**
 * Expects _obj as package, first link, second link and delay in milliseconds, read by index in
 * that order.
 */
public static void  _opendoubletelegramlink(Object[] _obj) throws Exception{
ResumableSub_OpenDoubleTelegramLink rsub = new ResumableSub_OpenDoubleTelegramLink(null,_obj);
rsub.resume(processBA, null);
}
public static class ResumableSub_OpenDoubleTelegramLink extends BA.ResumableSub {
public ResumableSub_OpenDoubleTelegramLink(ir.solleren.pushextra.pushextraservice parent,Object[] _obj) {
this.parent = parent;
this._obj = _obj;
}
ir.solleren.pushextra.pushextraservice parent;
Object[] _obj;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// opens the first link, waits the given delay, then opens the second link
this.state = 1;
_opentelegramlink(BA.ObjectToString(_obj[(int) (0)]),BA.ObjectToString(_obj[(int) (1)]));
// For example a delay of 2000 opens the second link about two seconds after the first; a
// fractional delay is truncated by the int cast.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int)(BA.ObjectToNumber(_obj[(int) (3)])));
this.state = 1;
return;
case 1:
this.state = -1;
_opentelegramlink(BA.ObjectToString(_obj[(int) (0)]),BA.ObjectToString(_obj[(int) (2)]));
if (true) break;

            }
        }
    }
}
/**
 * Same resolution as _openappinmarket for an arbitrary link: "default" prefers one fixed browser
 * package, then the first handler of the link.
 */
public static String  _openlinkbybrowser(String _packagename,String _link) throws Exception{
ir.solleren.projectssupport.T8Phone _phone = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
JavaObject _jo = null;
JavaObject _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _inn = null;
_phone = new ir.solleren.projectssupport.T8Phone();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _phone.GetInstalledPackages();
if ((_packagename.toLowerCase().trim()).equals("default")) { 
if (_lst.IndexOf("com.android.chrome")!=-1) { 
_packagename = "com.android.chrome";
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW",_link);
if (_phone.QueryIntentActivities((android.content.Intent)(_in.getObject())).getSize()==0) { 
return "";
 }else {
// use the package of the first activity that can handle the link
_jo = new JavaObject();
_pm = new JavaObject();
_pm.setObject(_jo.InitializeStatic("anywheresoftware.b4a.BA").GetFieldJO("applicationContext").RunMethod("getPackageManager",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_packagename = BA.ObjectToString(_pm.RunMethodJO("queryIntentActivities",new Object[]{_in.getObject(),0}).RunMethodJO("get",new Object[]{0}).GetFieldJO("activityInfo").GetField("packageName"));
 };
 };
 };
if (_lst.IndexOf((Object)(_packagename))!=-1) { 
_inn = new anywheresoftware.b4a.objects.IntentWrapper();
_inn.Initialize("android.intent.action.VIEW",_link);
_jo = new JavaObject();
_jo.setObject(_inn.getObject());
_jo.RunMethod("setPackage",new Object[]{_packagename});
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inn.getObject()));
 };
return "";
}
/**
 * Starts the launch activity of _packagename only if that exact name is in the installed list.
 */
public static String  _openotherapp(String _packagename) throws Exception{
ir.solleren.projectssupport.T8Phone _phone = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
JavaObject _jo = null;
JavaObject _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_phone = new ir.solleren.projectssupport.T8Phone();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _phone.GetInstalledPackages();
if (_lst.IndexOf((Object)(_packagename))!=-1) { 
_jo = new JavaObject();
_pm = new JavaObject();
_pm.setObject(_jo.InitializeStatic("anywheresoftware.b4a.BA").GetFieldJO("applicationContext").RunMethod("getPackageManager",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(_pm.RunMethod("getLaunchIntentForPackage",new Object[]{_packagename})));
// packages without a launcher activity have no launch intent
if (_in.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));};
 };
return "";
}
/**
 * Same flow as _openlinkbybrowser with a fixed messenger package as the default; a caller-given
 * package opens the link only if that exact package is installed.
 */
public static String  _opentelegramlink(String _packagename,String _link) throws Exception{
ir.solleren.projectssupport.T8Phone _phone = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
JavaObject _jo = null;
JavaObject _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _inn = null;
_phone = new ir.solleren.projectssupport.T8Phone();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _phone.GetInstalledPackages();
if ((_packagename.toLowerCase().trim()).equals("default")) { 
if (_lst.IndexOf("org.telegram.messenger")!=-1) { 
_packagename = "org.telegram.messenger";
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW",_link);
if (_phone.QueryIntentActivities((android.content.Intent)(_in.getObject())).getSize()==0) { 
return "";
 }else {
// use the package of the first activity that can handle the link
_jo = new JavaObject();
_pm = new JavaObject();
_pm.setObject(_jo.InitializeStatic("anywheresoftware.b4a.BA").GetFieldJO("applicationContext").RunMethod("getPackageManager",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_packagename = BA.ObjectToString(_pm.RunMethodJO("queryIntentActivities",new Object[]{_in.getObject(),0}).RunMethodJO("get",new Object[]{0}).GetFieldJO("activityInfo").GetField("packageName"));
 };
 };
 };
if (_lst.IndexOf((Object)(_packagename))!=-1) { 
_inn = new anywheresoftware.b4a.objects.IntentWrapper();
_inn.Initialize("android.intent.action.VIEW",_link);
_jo = new JavaObject();
_jo.setObject(_inn.getObject());
_jo.RunMethod("setPackage",new Object[]{_packagename});
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inn.getObject()));
 };
return "";
}
/**
 * Resets the shared retry counter to 0 whenever process globals are initialised.
 */
public static String  _process_globals() throws Exception{
_trycount = 0;
return "";
}
}
