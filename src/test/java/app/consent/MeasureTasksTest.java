/*
 * Tests TaskRunnable, whose constructor arguments and trailing kind number pick the work it does.
 * Kind 15 stores default event parameters, 16 and 19 set conditional and plain user properties, 17
 * and 18 log events, 21 to 23 talk to a remote measurement service, 24 finishes an upload job and
 * 25 paces a crash report. Another constructor runs an HTTP fetch. Tasks run either directly or on
 * the host's worker through onWorker, and the checks read back the engine's events and properties,
 * the stored parameter row and the host's prefs.
 */
package app.consent;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.job.JobParameters;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import analytics.*;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.w_2;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.*;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MeasureTasksTest {
    MeasurementHost host;
    MeasurementEngine engine;
    ServiceHandler handler;
    AppInfo app = new AppInfo("app");

    @Before
    public void setUp() {
        host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app");
        engine = new MeasurementEngine(host);
        handler = new ServiceHandler(engine);
    }

    /**
     * Wraps the task in a FutureTask so waiting also rethrows its failure as an
     * ExecutionException; a task still running after 10 seconds fails the test with a
     * TimeoutException.
     */
    static void onWorker(Worker worker, Runnable task) throws Exception {
        FutureTask<Object> done = new FutureTask<>(task, null);
        worker.post(done);
        done.get(10, TimeUnit.SECONDS);
    }

    /**
     * Event names in the order the engine logged them.
     */
    static List<String> names(MeasurementEngine engine) {
        List<String> names = new ArrayList<>();
        for (Event e : engine.events) names.add(e.name);
        return names;
    }

    Event event(String name) {
        // Every helper event has origin "app" and timestamp 5.
        return new Event(name, new EventParams(new Bundle()), "app", 5L);
    }

    JSONObject storedParams() throws Exception {
        // Exactly one row must exist for the app, so a second store has to replace the first
        // rather than add a row.
        try (Cursor c = engine.store.database().rawQuery("SELECT parameters FROM default_event_params WHERE app_id = ?", new String[] {"app"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The parameters column is a UTF-8 JSON blob whose "params" object holds the stored
            // values.
            return new JSONObject(new String(c.getBlob(0), UTF_8)).getJSONObject("params");
        }
    }

    Object[] fetch(URL url) throws Exception {
        Object[] got = new Object[4];
        new TaskRunnable(new NetworkFetcher(host), "app", url, (code, error, body, headers) -> {
            got[0] = code;
            got[1] = error;
            got[2] = body;
            got[3] = headers;
        }).run();
        onWorker(host.worker, () -> { });
        return got;
    }

    @Test
    public void measurementKindsStoreProcessFetchAndAnswer() throws Exception {
        Bundle params = new Bundle();
        params.putString("k", "v");
        onWorker(host.worker, new TaskRunnable(params, handler, "app", 15));
        params.putLong("n", 2);
        // The second store with n = 2 replaces the first, so the stored params now carry n.
        onWorker(host.worker, new TaskRunnable(params, handler, "app", 15));
        assertEquals(2, storedParams().getLong("n"));

        UserProperty level = new UserProperty("level", 3L);
        onWorker(host.worker, new TaskRunnable(handler, new ConditionalProperty(level), app, 16));
        onWorker(host.worker, new TaskRunnable(handler, level, app, 19));
        assertEquals(3L, engine.userProperties.get("app:level"));
        assertSame(level, engine.conditionalProperties.get("app:level").property);
        UserProperty cleared = new UserProperty("level", null);
        // A null value clears both the conditional and the plain property, leaving both maps
        // empty.
        onWorker(host.worker, new TaskRunnable(handler, new ConditionalProperty(cleared), app, 16));
        onWorker(host.worker, new TaskRunnable(handler, cleared, app, 19));
        assertTrue(engine.userProperties.isEmpty() && engine.conditionalProperties.isEmpty());

        onWorker(host.worker, new TaskRunnable(handler, event("shop"), "app", 17));
        assertEquals(Arrays.asList("shop"), names(engine));

        // Port 0 picks a free port; the handler answers 302 with a Location header and a two-byte
        // body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.getResponseHeaders().add("Location", "/next");
            x.sendResponseHeaders(302, 2);
            x.getResponseBody().write("ok".getBytes(UTF_8));
            x.close();
        });
        server.start();
        try {
            Object[] got = fetch(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/cfg"));
            // The redirect is not followed: the callback gets the 302 itself, no error, the body
            // and the response headers.
            assertEquals(302, got[0]);
            assertNull(got[1]);
            assertEquals("ok", new String((byte[]) got[2], UTF_8));
            assertEquals(Arrays.asList("/next"), ((Map) got[3]).get("Location"));
        } finally {
            server.stop(0);
        }

        Bundle[] sent = new Bundle[2];
        RemoteConnector connector = new RemoteConnector(host, new MeasurementService() {
            public String getAppInstanceId(AppInfo appInfo) {
                return "iid-" + appInfo.appId;
            }

            public void setDefaultEventParameters(Bundle bundle, AppInfo appInfo) {
                sent[1] = bundle;
            }
        });
        // Kind 21 puts the service's instance id under "r" in the reply bundle and saves it in
        // prefs.
        new TaskRunnable(connector, app, (U_2) b -> sent[0] = b, 21).run();
        assertEquals("iid-app", sent[0].getString("r"));
        assertEquals("iid-app", host.prefs.instanceId.get());
        AtomicReference<String> ref = new AtomicReference<>();
        // Kind 22 returns the same id through the AtomicReference; kind 23 hands the given bundle
        // to the service unchanged.
        new TaskRunnable(connector, ref, app, 22).run();
        assertEquals("iid-app", ref.get());
        new TaskRunnable(connector, app, params, 23).run();
        assertSame(params, sent[1]);
    }

    @Test
    public void defaultParamsDropNullKeysAndValues() throws Exception {
        Bundle params = new Bundle();
        // A null key, a null value and an int array are all left out of the store, so only n is
        // kept.
        params.putString(null, "x");
        params.putString("empty", null);
        params.putIntArray("list", new int[] {1});
        params.putInt("n", 5);
        onWorker(host.worker, new TaskRunnable(params, handler, "app", 15));
        JSONObject stored = storedParams();
        assertEquals(1, stored.length());
        assertEquals(5, stored.getLong("n"));
        // The caller's bundle still has all four entries.
        assertEquals(4, params.size());
    }

    @Test
    public void eesRenamesEditsAndCreates() throws Exception {
        Bundle referrer = new Bundle();
        referrer.putString("_cis", "referrer API");
        // This _cmp event with that _cis value is logged as _cmpx.
        onWorker(host.worker, new TaskRunnable(handler, new Event("_cmp", new EventParams(referrer), "auto", 1L), app, 18));
        M0_2 config = new M0_2();
        // Each rule is event name, action and target: keep leaves the event as is, rename replaces
        // old with new, and the create rule on session_start logs extra right after _s.
        config.a.add(new String[] {"kept", "keep", ""});
        config.a.add(new String[] {"old", "rename", "new"});
        config.a.add(new String[] {"session_start", "create", "extra"});
        engine.configCache.configs.put("app", config);
        engine.configCache.engines.put("app", new w_2(config));
        // Events matching no rule, such as other, are logged unchanged.
        for (String name : new String[] {"kept", "old", "_s", "other"}) {
            onWorker(host.worker, new TaskRunnable(handler, event(name), app, 18));
        }
        assertEquals(Arrays.asList("_cmpx", "kept", "new", "_s", "extra", "other"), names(engine));
    }

    @Test
    public void fetchReportsIoFailure() throws Exception {
        int port;
        // The port is taken and then released, so nothing listens there when the fetch connects.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        Object[] got = fetch(new URL("http://127.0.0.1:" + port + "/"));
        // A failed connection reports code 0 with the IOException and no body.
        assertEquals(0, got[0]);
        assertTrue(got[1] instanceof IOException);
        assertNull(got[2]);
    }

    @Test
    public void deniedConsentClearsAndAnswersNull() {
        host.prefs.instanceId.set("old");
        // With analytics storage denied, kind 21 answers with "r" present but null and clears the
        // stored instance id without calling the service, which is null here.
        host.prefs.consent().granted.put(measurement.ConsentType.ANALYTICS_STORAGE, false);
        Bundle[] reply = new Bundle[1];
        new TaskRunnable(new RemoteConnector(host, null), app, (U_2) b -> reply[0] = b, 21).run();
        assertTrue(reply[0].containsKey("r"));
        assertNull(reply[0].getString("r"));
        assertNull(host.prefs.instanceId.get());
    }

    @Test
    public void uploadJobFinishesAndCrashReportIsSentThenDelayed() {
        List<JobParameters> finished = new ArrayList<>();
        // Kind 24 finishes the job exactly once through the callbacks.
        new TaskRunnable(null, new jobs.JobHolder((JobCallbacks) finished::add), host.logger, 24).run();
        assertEquals(1, finished.size());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        reports.ReportQueue queue = new reports.ReportQueue(60000.0, 10.0);
        queue.step = 2;
        queue.counter.dropped.set(4);
        crash.SessionReport report = new crash.SessionReport("s1");
        tasks.TaskSource source = new tasks.TaskSource();
        long start = System.nanoTime();
        // With these settings the run waits at least 100 ms, logged as 0.10 s, then passes the
        // report to the task source and resets the dropped count.
        new TaskRunnable(queue, report, source, 25).run();
        assertTrue(System.nanoTime() - start >= 100_000_000L);
        assertSame(report, source.result);
        assertEquals(0, queue.counter.dropped.get());
        // With the rate cut to 1.0 per minute and the thread's interrupt flag set, the second run
        // logs a delay of 3600.00 s.
        queue.ratePerMinute = 1.0;
        Thread.currentThread().interrupt();
        new TaskRunnable(queue, report, new tasks.TaskSource(), 25).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals("Delay for: 0.10 s for report: s1", logs.get(0).msg);
        assertEquals("Delay for: 3600.00 s for report: s1", logs.get(1).msg);
    }
}
