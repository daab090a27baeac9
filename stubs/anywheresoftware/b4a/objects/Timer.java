// Stand-in for the B4A runtime's Timer: raises <event>_tick on the main looper every interval
// while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private BA ba;
    private String event;
    private long interval;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(this);
        if (enabled)
            BA.handler.postDelayed(this, interval);
    }

    public void run() {
        BA.handler.postDelayed(this, interval);
        ba.raiseEvent2(this, false, event, false);
    }
}
