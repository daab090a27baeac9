// Stand-in for HttpUtils2's HttpJob class (B4A library source, not served): one HTTP download,
// done by httputils2service; JobDone(job) is then raised in the target module.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class httpjob extends B4AClass.ImplB4AClass {
    public boolean _success;
    public Object _target;
    byte[] data = new byte[0];

    public String _initialize(BA ba, String name, Object target) {
        // The name argument is dropped in this stub, whereas HttpUtils2's HttpJob keeps it as its
        // JobName.
        this.ba = new BA(ba, this, null, "anywheresoftware.b4a.samples.httputils2.httpjob");
        _target = target;
        return "";
    }

    public String _download(String link) {
        httputils2service._submitjob(this, link);
        return "";
    }

    public String _getstring() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public File.InputStreamWrapper _getinputstream() {
        File.InputStreamWrapper w = new File.InputStreamWrapper();
        w.setObject(new ByteArrayInputStream(data));
        return w;
    }

    void complete(boolean success, byte[] data) {
        this._success = success;
        this.data = data;
        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, _target, "JobDone", this);
    }
}
