package app.consent;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.bi;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksGrpcTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ArrayList<Object> seen = new ArrayList<>();
    private final grpc.ChannelCore listener = new grpc.ChannelCore() {
        @Override
        public void onUpdate(grpc.ChannelCore call, grpc.Headers headers) {
            seen.add(headers);
        }

        @Override
        public void onClose(grpc.CallStatus status, grpc.Headers trailers) {
            seen.add(status);
        }
    };

    private ChannelImpl channel() {
        ChannelImpl channel = new ChannelImpl(Runnable::run, listener);
        channel.helper = new BalancerHelper(channel);
        return channel;
    }

    private async.CallbackTask callback() {
        return new async.CallbackTask(() -> seen.add("callback"));
    }

    @Test
    public void channelPlumbing() {
        grpc.Headers headers = new grpc.Headers();
        new TaskRunnable(new UpdateTask(listener), listener, headers, 0).run();
        new TaskRunnable(new CloseTask(listener), grpc.CallStatus.INTERNAL, headers, 1).run();
        ChannelImpl channel = channel();
        new TaskRunnable(channel, callback(), grpc.ChannelState.IDLE, 2).run();
        channel.delayedTransport.pendingCalls.add(() -> seen.add(channel.delayedTransport.lastPicker));
        new TaskRunnable(channel.helper, listener, grpc.ChannelState.READY, 3).run();
        assertSame(listener, channel.picker);
        assertEquals(grpc.ChannelState.READY, channel.stateTracker.current);
        Runnable task = () -> seen.add("scheduled");
        TaskRunnable scheduled = new TaskRunnable(new grpc.SyncContext(), new grpc.ScheduledTask(task), task, 29);
        scheduled.run();
        assertEquals(task + "(scheduled in SynchronizationContext)", scheduled.toString());
        assertEquals(java.util.Arrays.asList(headers, grpc.CallStatus.INTERNAL, listener, "callback", "scheduled"), seen);
    }

    @Test
    public void stateCallbackRunsNowOnlyWhenStateMoved() {
        ChannelImpl channel = channel();
        new TaskRunnable(channel, callback(), grpc.ChannelState.IDLE, 2).run();
        assertTrue(seen.isEmpty());
        assertEquals(1, channel.stateTracker.listeners.size());
        new TaskRunnable(channel, callback(), grpc.ChannelState.READY, 2).run();
        assertEquals(1, seen.size());
        assertEquals(1, channel.stateTracker.listeners.size());
    }

    @Test
    public void replacedHelperIgnoredAndShutdownKeepsState() {
        ChannelImpl channel = channel();
        BalancerHelper old = channel.helper;
        channel.helper = new BalancerHelper(channel);
        new TaskRunnable(old, listener, grpc.ChannelState.READY, 3).run();
        assertNull(channel.picker);
        new TaskRunnable(channel.helper, listener, grpc.ChannelState.SHUTDOWN, 3).run();
        assertSame(listener, channel.picker);
        assertSame(listener, channel.delayedTransport.lastPicker);
        assertEquals(grpc.ChannelState.IDLE, channel.stateTracker.current);
    }

    private okhttp.ClientTransport connect(ServerSocket server, grpc.ProxyInfo proxy, SSLContext tls, okhttp.PendingSink sink) {
        InetSocketAddress address = new InetSocketAddress(server.getInetAddress(), server.getLocalPort());
        okhttp.ClientTransport transport = new okhttp.ClientTransport(address, "127.0.0.1:" + server.getLocalPort(), proxy);
        transport.sslSocketFactory = tls == null ? null : tls.getSocketFactory();
        CountDownLatch latch = new CountDownLatch(1);
        latch.countDown();
        new TaskRunnable(transport, latch, sink, 4).run();
        assertNotNull(transport.frameHandler);
        return transport;
    }

    @Test
    public void connectsToLoopbackServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            okhttp.PendingSink sink = new okhttp.PendingSink();
            okhttp.ClientTransport transport = connect(server, null, null, sink);
            try (Socket accepted = server.accept()) {
                assertNull(transport.goAwayStatus);
                assertTrue(sink.socket.getTcpNoDelay());
                assertEquals(accepted.getRemoteSocketAddress(), transport.attributes.data.get(grpc.ChannelCore.localAddressKey));
                assertEquals(server.getLocalSocketAddress(), transport.attributes.data.get(grpc.ChannelCore.remoteAddressKey));
                assertEquals(grpc.SecurityLevel.NONE, transport.attributes.data.get(TransportKeys.securityLevel));
                sink.sink.out.write(7);
                assertEquals(7, accepted.getInputStream().read());
            }
        }
    }

    @Test
    public void unsupportedProxyFailsAndTlsIsFlagged() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            grpc.ProxyInfo proxy = new grpc.ProxyInfo(new SocketAddress() {
            }, null, null, null);
            okhttp.ClientTransport transport = connect(server, proxy, null, new okhttp.PendingSink());
            assertEquals(framing.ErrorCode.INTERNAL_ERROR, transport.goAwayCode);
            assertEquals("INTERNAL", transport.goAwayStatus.code);
            assertTrue(transport.goAwayStatus.description.startsWith("Unsupported SocketAddress implementation"));
        }
        File store = new File(folder.getRoot(), "k.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC", "-alias", "s",
                "-dname", "CN=test", "-ext", "SAN=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        try (SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 1,
                java.net.InetAddress.getByName("127.0.0.1"))) {
            Thread handshake = new Thread(() -> {
                try (SSLSocket accepted = (SSLSocket) server.accept()) {
                    accepted.startHandshake();
                    accepted.getInputStream().read();
                } catch (Exception ignored) {
                }
            });
            handshake.start();
            okhttp.PendingSink sink = new okhttp.PendingSink();
            okhttp.ClientTransport transport = connect(server, null, tls, sink);
            assertNull(transport.goAwayStatus);
            assertEquals(grpc.SecurityLevel.PRIVACY_AND_INTEGRITY, transport.attributes.data.get(TransportKeys.securityLevel));
            assertNotNull(transport.attributes.data.get(grpc.ChannelCore.sslSessionKey));
            sink.socket.close();
            handshake.join(5000);
        }
    }

    private outlier.AddressTracker tracker(outlier.OutlierDetector detector, outlier.OutlierConfig config, int successes, int failures) {
        outlier.AddressTracker tracker = new outlier.AddressTracker(config);
        ((AtomicLong) tracker.activeCounter.b).set(successes);
        ((AtomicLong) tracker.activeCounter.c).set(failures);
        detector.trackers.byAddress.put(tracker, tracker);
        return tracker;
    }

    @Test
    public void outlierPassEjectsFailingEndpoint() {
        long[] now = {1000L};
        outlier.OutlierDetector detector = new outlier.OutlierDetector(() -> now[0]);
        outlier.OutlierConfig config = new outlier.OutlierConfig(30L, 300L, 50, new outlier.SuccessRateConfig(1900, 100, 5, 10),
                new outlier.FailurePercentConfig(50, 100, 2, 10));
        outlier.AddressTracker good = tracker(detector, config, 10, 0);
        outlier.AddressTracker bad = tracker(detector, config, 2, 8);
        bi counter = bad.activeCounter;
        new TaskRunnable(detector, config, listener, 7).run();
        assertEquals(Long.valueOf(1000L), detector.timerStart);
        assertSame(counter, bad.inactiveCounter);
        assertEquals(0L, ((AtomicLong) bad.activeCounter.c).get());
        assertFalse(good.isEjected());
        assertEquals(Long.valueOf(1000L), bad.ejectedAt);
        assertEquals(1, bad.multiplier);
    }

    @Test
    public void unejectsAfterBaseTimesMultiplierCappedByMax() {
        long[] now = {0L};
        outlier.OutlierDetector detector = new outlier.OutlierDetector(() -> now[0]);
        outlier.OutlierConfig config = new outlier.OutlierConfig(30L, 300L, 100, null, null);
        outlier.AddressTracker three = tracker(detector, config, 0, 0);
        three.multiplier = 3;
        three.ejectedAt = 0L;
        outlier.AddressTracker capped = tracker(detector, config, 0, 0);
        capped.multiplier = 20;
        capped.ejectedAt = 0L;
        now[0] = 90L;
        new TaskRunnable(detector, config, listener, 7).run();
        assertTrue(three.isEjected());
        now[0] = 91L;
        new TaskRunnable(detector, config, listener, 7).run();
        assertFalse(three.isEjected());
        assertEquals(3, three.multiplier);
        assertTrue(capped.isEjected());
        now[0] = 301L;
        new TaskRunnable(detector, config, listener, 7).run();
        assertFalse(capped.isEjected());
    }
}
