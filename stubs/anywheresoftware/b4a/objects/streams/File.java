// Stand-in for the B4A runtime's File: files in a folder, or in the app's assets when the
// folder is getDirAssets().
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public String getDirAssets() {
        return ASSETS;
    }

    private InputStream open(String dir, String name) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    public boolean Exists(String dir, String name) {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, name).exists();
        try {
            open(dir, name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }

    public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        in.close();
    }

    public void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
        Copy2(open(dir1, name1), out);
        out.close();
    }

    public void WriteString(String dir, String name, String text) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dir, name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    public String ReadString(String dir, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Copy2(open(dir, name), out);
        return out.toString("UTF-8");
    }
}
