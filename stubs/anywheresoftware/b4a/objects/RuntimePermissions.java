// Stand-in for the B4A runtime's RuntimePermissions: the app's own external files folder.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.File;

public class RuntimePermissions {
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
