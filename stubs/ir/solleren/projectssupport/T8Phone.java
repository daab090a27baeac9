// Stand-in for the T8Phone library: what the PackageManager says is installed.
package ir.solleren.projectssupport;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class T8Phone {
    /** The package names of the installed packages. */
    public List GetInstalledPackages() {
        List l = new List();
        l.Initialize();
        for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0))
            l.Add(p.packageName);
        return l;
    }

    /** The activities that can handle the intent, as "package/class". */
    public List QueryIntentActivities(Intent intent) {
        List l = new List();
        l.Initialize();
        for (ResolveInfo r : BA.applicationContext.getPackageManager().queryIntentActivities(intent, 0))
            l.Add(r.activityInfo.packageName + "/" + r.activityInfo.name);
        return l;
    }
}
