// Stand-in for HttpUtils2's service module (B4A library source, not served): runs each job's
// HTTP GET on a background thread and completes the job on the main looper.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
    private static ExecutorService executor;

    public static String _process_globals() {
        if (executor == null)
            executor = Executors.newCachedThreadPool();
        return "";
    }

    static void _submitjob(final httpjob job, final String link) {
        _process_globals();
        executor.execute(new Runnable() {
            public void run() {
                boolean ok = false;
                byte[] data = new byte[0];
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(30000);
                    ok = c.getResponseCode() / 100 == 2;
                    InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0;)
                        out.write(buf, 0, n);
                    data = out.toByteArray();
                } catch (Exception e) {
                    ok = false;
                    BA.LogInfo("Error: " + e);
                }
                final boolean success = ok;
                final byte[] body = data;
                BA.handler.post(new Runnable() {
                    public void run() {
                        job.complete(success, body);
                    }
                });
            }
        });
    }
}
