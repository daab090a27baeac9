/*
 * Supplies what the Android system and the network would for the tests. newProcess clears the
 * static state of a fixed list of classes, so each test starts like a fresh process. run and
 * runUntil advance the main looper in 10 ms steps, starting every service the app has requested
 * along the way. https and serve put canned answers on local servers. The services map keeps one
 * controller per service class until newProcess empties it, and the HTTPS server is created once
 * per JVM and reused.
 */
package ir.zenronex.doa.herz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays Android's part for the tests and the start example: a fresh process, the looper, the
 * services the app asks to start, and local HTTP(S) servers.
 */
public final class Host {
    /**
     * Keyed by service class, so a later start of the same class reaches the instance created by
     * the first start.
     */
    static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static HttpsServer https;

    /** The app's static state as a new process has it. */
    public static void newProcess() throws Exception {
        // Controllers from the previous test hold that test's service instances, so they are
        // dropped first.
        services.clear();
        String[] modules = {"ir.zenronex.doa.herz.main", "ir.zenronex.doa.herz.actdoa", "ir.zenronex.doa.herz.actfazael",
                "ir.zenronex.doa.herz.starter", "ir.zenronex.doa.herz.pushejsonservice", "ir.solleren.pushextra.actpopupsimple",
                "ir.solleren.pushextra.pushextraservice", "anywheresoftware.b4a.objects.ServiceHelper$StarterHelper",
                "com.google.android.gms.gcm.GoogleCloudMessaging"};
        // For each listed class, static fields are handled as follows: final primitives stay;
        // booleans become false, except isFirst, which becomes true; ArrayLists are emptied in
        // place; other non-final references become null. Non-boolean primitives such as int
        // counters keep their values, as do final references that are not ArrayLists.
        for (String m : modules) {
            for (Field f : Class.forName(m).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive() && Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                if (f.getType() == boolean.class)
                    f.setBoolean(null, f.getName().equals("isFirst"));
                else if (f.getType() == java.util.ArrayList.class)
                    ((java.util.ArrayList<?>) f.get(null)).clear();
                else if (!f.getType().isPrimitive() && !Modifier.isFinal(f.getModifiers()))
                    f.set(null, null);
            }
        }
        // The static pending map held by BA is emptied too, reached through reflection.
        Field pending = anywheresoftware.b4a.BA.class.getDeclaredField("pending");
        pending.setAccessible(true);
        ((Map<?, ?>) pending.get(null)).clear();
    }

    /** Runs the main looper for ms of clock time, creating and starting each service asked for. */
    public static void run(long ms) {
        // Each step first starts the services queued so far, then advances the looper 10 ms. The
        // loop runs ms/10 + 1 times, so run(200) covers 210 ms and run(0) a single 10 ms step. The
        // last startServices catches requests made during the final step.
        for (long t = 0; t <= ms; t += 10) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        startServices();
    }

    /** Runs the looper until the condition holds (background work such as HTTP included). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of run(10), each 20 ms of looper time plus a 10 ms real sleep
        // so threads outside the looper can progress. If done never holds, it returns quietly, and
        // the caller's assertions decide.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            run(10);
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    static void startServices() {
        // Drains every pending service start, including ones queued by services started earlier in
        // the same loop. Each intent must name a component, whose class is loaded by that name.
        Application app = RuntimeEnvironment.getApplication();
        for (Intent in; (in = shadowOf(app).getNextStartedService()) != null;) {
            try {
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(in.getComponent().getClassName());
                ServiceController<? extends Service> sc = services.get(c);
                // The first intent for a class creates the service. Every intent, the first
                // included, then goes through startCommand with flags 0 and start id 1.
                if (sc == null)
                    services.put(c, sc = Robolectric.buildService(c, in).create());
                sc.withIntent(in).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** An HTTPS server on 127.0.0.1:443 (updates.example in the tests' hosts file), trusted by this JVM only. */
    public static HttpsServer https() throws Exception {
        // Later calls return the same server, so port 443 is bound only once per JVM.
        if (https != null)
            return https;
        // The PKCS12 store on the test classpath feeds both the key managers and the trust
        // managers, so HTTPS clients using the default factory accept the server's own
        // certificate.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Host.class.getResourceAsStream("/server.p12")) {
            ks.load(in, "testpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "testpass".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Replaces the default socket factory for every HttpsURLConnection in this JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.start();
        return https;
    }

    /** Answers path on the server with body, or with a server error when body is null; counts the requests. */
    public static AtomicInteger serve(HttpServer server, String path, byte[] body) {
        return serve(server, path, body, 0);
    }

    /** As serve, answering each request delayMs after it came. */
    public static AtomicInteger serve(HttpServer server, String path, byte[] body, long delayMs) {
        AtomicInteger hits = new AtomicInteger();
        try {
            // Removing an earlier context at the same path lets a test replace the answer. The
            // returned counter is new and counts only requests to this handler.
            server.removeContext(path);
        } catch (IllegalArgumentException e) {
            // not served yet
        }
        server.createContext(path, x -> {
            hits.incrementAndGet();
            try {
                // The delay runs on the server's handler thread, so it holds up the client in real
                // time, not in looper time.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            // A length of -1 sends the 500 with no body.
            x.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
            if (body != null)
                x.getResponseBody().write(body);
            x.close();
        });
        return hits;
    }
}
