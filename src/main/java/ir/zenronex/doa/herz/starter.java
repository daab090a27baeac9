package ir.zenronex.doa.herz;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The Starter service. It runs before any other module of the process, and ServiceHelper holds
 * the activities and services that start meanwhile until its start has been handled.
 */
public class starter extends  Service{
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.zenronex.doa.herz", "ir.zenronex.doa.herz.starter");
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
        // The starter raises its own create at once; it does not wait for itself.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// Handling the starter's start releases the modules waiting for it.
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (starter) Start **");
                processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
            }
        });
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
