/*
 * Tests the channel pieces, the client transport and the outlier detector through TaskRunnable,
 * each case built from three objects and a numeric code and run directly. The anonymous
 * ChannelCore records headers and close statuses into seen, and state callbacks and scheduled
 * tasks also write there, so several tests compare seen with an exact ordered list. Transport
 * tests open real loopback sockets, a small proxy thread and a TLS server keyed with a freshly
 * generated certificate. Outlier tests move a fake clock held in now, seed each AddressTracker's
 * counters and run one detection pass per call to pass.
 */
package app.consent;

import static io.grpc.ConnectivityState.*;
import static org.junit.Assert.*;

import grpc.*;
import io.grpc.*;
import java.io.*;
import java.net.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.*;
import okhttp.*;
import outlier.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksGrpcTest {
    private final ArrayList<Object> seen = new ArrayList<>();
    /**
     * A one-element array, so the detector's clock lambda reads whatever time pass last set.
     */
    private final long[] now = {0L};
    private final ChannelCore listener = new ChannelCore() {
        @Override
        public void onUpdate(ChannelCore call, Metadata headers) {
            seen.add(headers);
        }

        @Override
        public void onClose(Status status, Metadata trailers) {
            seen.add(status);
        }
    };

    private ChannelImpl channel() {
        ChannelImpl channel = new ChannelImpl(Runnable::run, listener);
        channel.helper = new BalancerHelper(channel);
        return channel;
    }

    /**
     * Registers a callback that adds callback to seen once the channel's state moves away from
     * source, or at once if the state is already elsewhere.
     */
    private void whenStateLeaves(ChannelImpl channel, ConnectivityState source) {
        new TaskRunnable(channel, new async.CallbackTask(() -> seen.add("callback")), source, 2).run();
    }

    @Test
    public void channelPlumbing() {
        Metadata headers = new Metadata();
        new TaskRunnable(new UpdateTask(listener), listener, headers, 0).run();
        new TaskRunnable(new CloseTask(listener), Status.INTERNAL, headers, 1).run();
        ChannelImpl channel = channel();
        whenStateLeaves(channel, IDLE);
        // Queued before the READY update. When it runs, it records the picker the delayed
        // transport was given, which is why listener comes before callback in the final list.
        channel.delayedTransport.pendingCalls.add(() -> seen.add(channel.delayedTransport.lastPicker));
        // Code 3 applies a state update from the helper: the picker becomes listener and the
        // tracker moves to READY.
        new TaskRunnable(channel.helper, listener, READY, 3).run();
        assertSame(listener, channel.picker);
        assertEquals(READY, channel.stateTracker.current);
        Runnable task = () -> seen.add("scheduled");
        TaskRunnable scheduled = new TaskRunnable(new SyncContext(), new ScheduledTask(task), task, 29);
        scheduled.run();
        assertEquals(task + "(scheduled in SynchronizationContext)", scheduled.toString());
        assertEquals(Arrays.asList(headers, Status.INTERNAL, listener, "callback", "scheduled"), seen);
    }

    @Test
    public void callbackRunsAtOnceOffItsSourceAndOnlyCurrentHelperMovesState() {
        ChannelImpl channel = channel();
        // The channel is not READY at this point, so the callback fires during registration.
        whenStateLeaves(channel, READY);
        assertEquals(Arrays.asList("callback"), seen);
        BalancerHelper old = channel.helper;
        channel.helper = new BalancerHelper(channel);
        // An update from a helper that has been replaced is ignored, so no picker is set.
        new TaskRunnable(old, listener, READY, 3).run();
        assertNull(channel.picker);
        // A SHUTDOWN update from the current helper still hands its picker to the delayed
        // transport, but the tracked state stays IDLE.
        new TaskRunnable(channel.helper, listener, SHUTDOWN, 3).run();
        assertSame(listener, channel.delayedTransport.lastPicker);
        assertEquals(IDLE, channel.stateTracker.current);
    }

    /**
     * Null until the TLS step sets it, so the earlier connections are plain TCP.
     */
    private SSLSocketFactory tls;

    /**
     * Connects a transport to the server's loopback address, optionally through proxy. The latch
     * has count zero, so any await on it returns at once. A frame handler is expected even when
     * the connection then fails.
     */
    private ClientTransport connect(ServerSocket server, ProxyInfo proxy, PendingSink sink) {
        ClientTransport transport = new ClientTransport((InetSocketAddress) server.getLocalSocketAddress(),
                "127.0.0.1:" + server.getLocalPort(), proxy);
        transport.sslSocketFactory = tls;
        new TaskRunnable(transport, new CountDownLatch(0), sink, 4).run();
        assertNotNull(transport.frameHandler);
        return transport;
    }

    @Test
    public void connectsDirectlyOrThroughProxy() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        File file = File.createTempFile("tls", null);
        file.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", file.getPath(), "-storepass",
                "secret", "-keyalg", "EC", "-dname", "CN=t", "-ext", "san=ip:127.0.0.1").start().waitFor();
        KeyStore store = KeyStore.getInstance(file, "secret".toCharArray());
        file.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX");
        keys.init(store, "secret".toCharArray());
        // One store serves as the server's key material and as the client's trust, so the
        // self-signed certificate is accepted.
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        try (ServerSocket server = new ServerSocket(0, 1, loopback); ServerSocket proxy = new ServerSocket(0, 1, loopback);
                ServerSocket secure = context.getServerSocketFactory().createServerSocket(0, 1, loopback)) {
            PendingSink sink = new PendingSink();
            ClientTransport transport = connect(server, null, sink);
            try (Socket accepted = server.accept()) {
                assertNull(transport.goAwayStatus);
                // A direct connection sets TCP_NODELAY, and the transport's local and remote
                // address attributes mirror the two ends of the accepted socket.
                assertTrue(sink.socket.getTcpNoDelay());
                assertEquals(accepted.getRemoteSocketAddress(), transport.attributes.get(Grpc.TRANSPORT_ATTR_LOCAL_ADDR));
                assertEquals(server.getLocalSocketAddress(), transport.attributes.get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR));
                assertEquals(SecurityLevel.NONE, transport.attributes.get(io.grpc.internal.GrpcAttributes.ATTR_SECURITY_LEVEL));
            }
            // A minimal HTTP proxy: it records each request line up to the blank one and answers
            // 200, so the transport carries on over the tunnel.
            Thread tunnel = new Thread(() -> {
                try (Socket accepted = proxy.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(accepted.getInputStream()));
                    for (String line; !(line = request.readLine()).isEmpty(); ) {
                        seen.add(line);
                    }
                    accepted.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
                } catch (IOException ignored) {
                }
            });
            tunnel.start();
            transport = connect(proxy, new ProxyInfo(proxy.getLocalSocketAddress(), (InetSocketAddress) server.getLocalSocketAddress(),
                    null, null), new PendingSink());
            tunnel.join();
            assertNull(transport.goAwayStatus);
            // The CONNECT line names the target server's port, not the proxy's.
            assertEquals("CONNECT 127.0.0.1:" + server.getLocalPort() + " HTTP/1.1", seen.get(0));
            tls = context.getSocketFactory();
            // accept blocks and getSession runs the TLS handshake, so the server side runs on its
            // own thread while connect completes the client side.
            new Thread(new FutureTask<>(() -> ((SSLSocket) secure.accept()).getSession())).start();
            transport = connect(secure, null, new PendingSink());
            assertEquals(SecurityLevel.PRIVACY_AND_INTEGRITY, transport.attributes.get(io.grpc.internal.GrpcAttributes.ATTR_SECURITY_LEVEL));
            assertNotNull(transport.attributes.get(Grpc.TRANSPORT_ATTR_SSL_SESSION));
        }
    }

    @Test
    public void unsupportedProxyGoesAwayAndOtherFailuresReportException() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // A proxy address of an unknown SocketAddress subclass makes the transport go away with an
        // internal error instead of throwing.
        ClientTransport transport = connect(server, new ProxyInfo(new SocketAddress() {
        }, null, null, null), null);
        assertEquals(framing.ErrorCode.INTERNAL_ERROR, transport.goAwayCode);
        assertEquals(Status.Code.INTERNAL, transport.goAwayStatus.getCode());
        assertTrue(transport.goAwayStatus.getDescription().startsWith("Unsupported SocketAddress implementation"));
        server.close();
        assertEquals(Status.Code.UNAVAILABLE, connect(server, null, new PendingSink()).goAwayStatus.getCode());
    }

    private final OutlierDetector detector = new OutlierDetector(() -> now[0]);
    /**
     * Not final, so a test can replace it before building trackers; each tracker and each pass
     * take whichever config is current.
     */
    private OutlierConfig config = new OutlierConfig(30L, 300L, 50, new SuccessRateConfig(900, 2, 20),
            new FailurePercentConfig(50, 2, 10));

    /**
     * Seeds the tracker's active counter with the given counts and sets its multiplier and
     * ejection time. It then registers the tracker with the detector, keyed by itself.
     */
    private AddressTracker tracker(int successes, int failures, int multiplier, Long ejectedAt) {
        AddressTracker tracker = new AddressTracker(config);
        ((AtomicLong) tracker.activeCounter.b).set(successes);
        ((AtomicLong) tracker.activeCounter.c).set(failures);
        tracker.multiplier = multiplier;
        tracker.ejectedAt = ejectedAt;
        detector.trackers.byAddress.put(tracker, tracker);
        return tracker;
    }

    /**
     * Moves the clock to time and runs one detection pass with the current config.
     */
    private void pass(long time) {
        now[0] = time;
        new TaskRunnable(detector, config, listener, 7).run();
    }

    @Test
    public void outlierPassEjectsFailingEndpoint() {
        AddressTracker good = tracker(20, 0, 1, null);
        AddressTracker mild = tracker(15, 5, 0, null);
        AddressTracker bad = tracker(2, 8, 0, null);
        Object counter = bad.activeCounter;
        // One pass at 1000. The timer start becomes 1000, and bad's old active counter becomes its
        // inactive one while a fresh active counter starts at zero. good is not ejected, and its
        // multiplier drops from 1 to 0. bad and mild are both stamped with ejection time 1000, bad
        // with multiplier 1.
        pass(1000L);
        assertEquals(Long.valueOf(1000L), detector.timerStart);
        assertSame(counter, bad.inactiveCounter);
        assertEquals(0L, ((AtomicLong) bad.activeCounter.c).get());
        assertEquals(Arrays.asList(0, null, 1, 1000L, 1000L), Arrays.asList(good.multiplier, good.ejectedAt, bad.multiplier, bad.ejectedAt, mild.ejectedAt));
    }

    @Test
    public void unejectsAfterBaseTimesMultiplierCappedByMax() {
        // Base 30 and max 300. three, ejected at 0 with multiplier 3, stays out through 90 = 30 ×
        // 3 and returns at 91. capped would need 30 × 20 = 600 but is limited to 300, so it is
        // still out at 91 and back at 301.
        config = new OutlierConfig(30L, 300L, 100, null, null);
        AddressTracker three = tracker(0, 0, 3, 0L);
        AddressTracker capped = tracker(0, 0, 20, 0L);
        pass(90L);
        assertTrue(three.isEjected());
        pass(91L);
        assertFalse(three.isEjected());
        assertTrue(capped.isEjected());
        pass(301L);
        assertFalse(capped.isEjected());
    }
}
