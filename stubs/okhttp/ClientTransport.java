// Stand-in for gRPC's OkHttpClientTransport: what its connect task reads and the two ways it reports failure.
package okhttp;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class ClientTransport {
    public final InetSocketAddress address;
    public final String authority;
    public final grpc.ProxyInfo proxy;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public SSLSocketFactory sslSocketFactory;
    public ConnectionSpec connectionSpec = new ConnectionSpec();
    public io.grpc.Attributes attributes = io.grpc.Attributes.EMPTY;
    public FrameHandler frameHandler;
    public final Object lock = new Object();
    public framing.ErrorCode goAwayCode;
    public io.grpc.Status goAwayStatus;

    public ClientTransport(InetSocketAddress address, String authority, grpc.ProxyInfo proxy) {
        this.address = address;
        this.authority = authority;
        this.proxy = proxy;
    }

    /** The port of the authority, or of the address when the authority names none. */
    public int port() {
        URI uri = app.consent.GrpcUtils.toUri(authority);
        return uri.getPort() != -1 ? uri.getPort() : address.getPort();
    }

    /** Stops new streams; the first go-away wins. */
    public void startGoAway(int lastStreamId, framing.ErrorCode errorCode, io.grpc.Status status) {
        // Only records the first status and code; gRPC also sends GOAWAY, tells its listener and
        // fails streams above lastStreamId.
        synchronized (lock) {
            if (goAwayStatus == null) {
                goAwayStatus = status;
                goAwayCode = errorCode;
            }
        }
    }

    public void onException(Throwable failure) {
        // The failure becomes the description; gRPC attaches it as the cause instead.
        startGoAway(0, framing.ErrorCode.INTERNAL_ERROR, io.grpc.Status.UNAVAILABLE.withDescription(String.valueOf(failure)));
    }

    /** Opens a tunnel to target through an HTTP CONNECT proxy. */
    public static Socket createProxySocket(ClientTransport transport, InetSocketAddress target, InetSocketAddress proxy,
            String user, String password) throws io.grpc.StatusException {
        Socket socket = null;
        String statusLine = "";
        try {
            // Uses only the resolved address and sets no TCP_NODELAY or read timeout; gRPC falls
            // back to the host name and sets both.
            socket = transport.socketFactory.createSocket(proxy.getAddress(), proxy.getPort());
            String hostPort = target.getHostString() + ":" + target.getPort();
            String request = "CONNECT " + hostPort + " HTTP/1.1\r\nHost: " + hostPort + "\r\n";
            if (user != null && password != null) {
                request += "Proxy-Authorization: Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1),
                        Base64.NO_WRAP) + "\r\n";
            }
            socket.getOutputStream().write((request + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // Reads the status line and the headers up to the blank line, byte by byte so no tunnel data is consumed.
            InputStream in = socket.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c != '\n') {
                    line.append((char) c);
                } else if (line.toString().trim().isEmpty()) {
                    break;
                } else {
                    statusLine = statusLine.isEmpty() ? line.toString().trim() : statusLine;
                    line.setLength(0);
                }
            }
            if (!statusLine.matches("HTTP/1\\.[01] 2\\d\\d.*")) {
                // The reply body is never read; gRPC puts up to 1024 bytes of it into its error
                // status.
                throw new IOException("Response returned from proxy was not successful (expected 2xx, got " + statusLine + ")");
            }
            return socket;
        } catch (IOException e) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
            throw new io.grpc.StatusException(io.grpc.Status.UNAVAILABLE.withDescription("Failed trying to connect with proxy: " + e.getMessage()));
        }
    }
}
