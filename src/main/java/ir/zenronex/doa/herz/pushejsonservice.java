/*
 * Starts a service for each push broadcast and passes the message's json extra to a new pushextra
 * object. The receiver wraps the incoming intent and asks StarterHelper to start the service.
 * onStartCommand runs handleStart at once or queues it, and handleStart raises service_start with
 * the intent built by handleStartIntent.
 */
package ir.zenronex.doa.herz;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Service that receives the push messages GCM rebroadcasts to this package and hands their JSON
 * to pushextra.
 */
public class pushejsonservice extends  Service{
	/**
	 * Forwards the push broadcast to the service under the "b4a_internal_intent" extra.
	 */
	public static class pushejsonservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (pushejsonservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, pushejsonservice.class);
			// A null broadcast intent starts the service without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    static pushejsonservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return pushejsonservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first create sets up the process BA and the process globals.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.pushejsonservice");
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // The service is unpaused only when startFromServiceCreate returns true.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pushejsonservice) Create ***");
        }
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			// the starter service is not ready yet, so start once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    handleStart(intent);
				}
			});
		}
		// With START_NOT_STICKY, Android does not restart the service after the process is killed
		// unless a new start arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (pushejsonservice) Start **");
        processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pushejsonservice) Destroy **");
        processBA.service = null;
        // Cleared so that no static field keeps the destroyed service.
        mostCurrent = null;
        processBA.setActivityPaused(true);
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The push's JSON arrives in the "json" extra of the rebroadcast GCM intent.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ir.solleren.pushextra.pushextra _push = null;
// A new pushextra is made and initialized for each start, so no object is shared between pushes.
_push = new ir.solleren.pushextra.pushextra();
_push._initialize(processBA);
// The json extra is turned into a string and handed to _processjson.
_push._processjson(BA.ObjectToString(_startingintent.GetExtra("json")));
return "";
}
}
