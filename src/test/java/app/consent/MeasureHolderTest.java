/*
 * Runs TaggedHolder over measurement objects on a simulated Android runtime: logging events and ad
 * events, starting a session and handling its timeout, judging whether logging is disabled, and
 * registering event listeners. Each test starts with a new host and engine and a session holder
 * over a SessionController; work that must run on the measurement worker goes through onWorker,
 * which waits for it to finish before the checks read the stored prefs and logged events.
 */
package app.consent;

import static app.consent.MeasureTasksTest.names;
import static app.consent.MeasureTasksTest.onWorker;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import analytics.*;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import measurement.SessionController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MeasureHolderTest {
    MeasurementHost host;
    MeasurementEngine engine;
    TaggedHolder session;

    @Before
    public void setUp() {
        host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app");
        engine = new MeasurementEngine(host);
        session = new TaggedHolder(0, new SessionController(engine));
    }

    @Test
    public void holderLogsEventsAndSessions() throws Exception {
        TaggedHolder logger = new TaggedHolder(0, engine);
        // An event with origin "app" is recorded under its own name.
        logger.logEvent("app", "shop", null);
        // An empty origin is not recorded; it only logs that the app id is unknown.
        logger.logEvent("", "lost", null);
        // The ad event is logged as _ae with origin clx.
        new TaggedHolder(0, new AnalyticsConnectorImpl(engine)).logAdEvent(new Bundle());
        // A stored first referrer makes the session start log _ssr after _s.
        host.prefs.firstReferrer.set("ref");
        // The session id is the start time in seconds: 1700000000123 ms becomes 1700000000, while
        // lastActiveTime keeps the milliseconds.
        onWorker(host.worker, () -> session.startSession(1700000000123L));
        assertEquals(Arrays.asList("shop", "_ae", "_s", "_ssr"), names(engine));
        assertEquals("clx", engine.events.get(1).origin);
        assertEquals(1700000000L, engine.events.get(2).params.bundle.getLong("_sid"));
        assertEquals(1700000000L, engine.userProperties.get("app:_sid"));
        assertEquals(1700000000L, (long) host.prefs.sessionId.get());
        assertEquals(1700000000123L, (long) host.prefs.lastActiveTime.get());
        assertTrue(ShadowLog.getLogsForTag("Measurement").stream().anyMatch(l -> l.msg.equals("AppId not known when logging event: lost")));

        host.identityStore.appInstanceId = "iid";
        // At 1,800,001 ms after the last activity, that is 1700001800124 ms, a new session begins
        // with id 1700001800, the app instance id is cleared and the startNewSession flag stays
        // false.
        onWorker(host.worker, () -> session.handleSessionTimeout(1700000000123L + 1800001L, false));
        assertEquals(1700001800L, (long) host.prefs.sessionId.get());
        assertEquals(null, host.identityStore.appInstanceId);
        assertFalse(host.prefs.startNewSession.get());

        ShadowLog.setLoggable("Measurement", Log.DEBUG);
        // A host with an empty app id reports logging disabled even with debug logging on; a host
        // with an app id does not.
        assertTrue(new TaggedHolder(0, new MeasurementHost(RuntimeEnvironment.getApplication(), "")).isLoggingDisabled());
        assertFalse(new TaggedHolder(0, host).isLoggingDisabled());
    }

    @Test
    public void foregroundCheckLeavesFlagForLaterTimeout() throws Exception {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        // Marking this process as cached makes it count as background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(background));
        onWorker(host.worker, session::startSessionIfForeground);
        // In the background nothing is logged; only the startNewSession flag is set for later.
        assertTrue(host.prefs.startNewSession.get());
        assertTrue(engine.events.isEmpty());
        // With the flag set, this timeout at 1000 ms starts a session, logging _s with id 1000 /
        // 1000 = 1.
        onWorker(host.worker, () -> session.handleSessionTimeout(1000L, false));
        assertEquals(Arrays.asList("_s"), names(engine));
        assertEquals(1L, (long) host.prefs.sessionId.get());
    }

    @Test
    public void listenerIsRegisteredOnce() {
        TaggedHolder holder = new TaggedHolder(RuntimeEnvironment.getApplication());
        g0_2 client = (g0_2) holder.payload;
        List<e0_2> registered = new ArrayList<>();
        // Swaps the client's registration hook for one that records what it is given.
        client.i = registered::add;
        listeners.OnEventListener listener = (origin, name, params, timestamp) -> { };
        holder.addEventListener(listener);
        holder.addEventListener(listener);
        // Adding the same listener twice keeps one entry and registers once, wrapping that
        // listener.
        assertEquals(1, client.e.size());
        assertEquals(1, registered.size());
        assertSame(listener, registered.get(0).a);
    }
}
