// Stand-in for gRPC's OkHttpClientTransport: what its connect task reads and the two ways it reports failure.
package okhttp;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    public ConnectionSpec connectionSpec = new ConnectionSpec(null, null);
    public grpc.TransportAttributes attributes = grpc.TransportAttributes.EMPTY;
    public FrameHandler frameHandler;
    public final Object lock = new Object();
    public framing.ErrorCode goAwayCode;
    public grpc.CallStatus goAwayStatus;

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
    public void startGoAway(int lastStreamId, framing.ErrorCode errorCode, grpc.CallStatus status) {
        synchronized (lock) {
            if (goAwayStatus == null) {
                goAwayStatus = status;
                goAwayCode = errorCode;
            }
        }
    }

    public void onException(Throwable failure) {
        startGoAway(0, framing.ErrorCode.INTERNAL_ERROR, new grpc.CallStatus("UNAVAILABLE", String.valueOf(failure)));
    }

    /** Opens a tunnel to target through an HTTP CONNECT proxy. */
    public static Socket createProxySocket(ClientTransport transport, InetSocketAddress target, InetSocketAddress proxy,
            String user, String password) throws io.grpc.StatusException {
        Socket socket = null;
        try {
            socket = proxy.getAddress() != null ? transport.socketFactory.createSocket(proxy.getAddress(), proxy.getPort())
                    : transport.socketFactory.createSocket(proxy.getHostName(), proxy.getPort());
            socket.setTcpNoDelay(true);
            String hostPort = target.getHostString() + ":" + target.getPort();
            StringBuilder request = new StringBuilder("CONNECT ").append(hostPort).append(" HTTP/1.1\r\nHost: ").append(hostPort).append("\r\n");
            if (user != null && password != null) {
                String credentials = Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
                request.append("Proxy-Authorization: Basic ").append(credentials).append("\r\n");
            }
            OutputStream out = socket.getOutputStream();
            out.write(request.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = socket.getInputStream();
            String statusLine = readLine(in);
            while (readLine(in).length() > 0) {
                // Skips the response headers.
            }
            String[] parts = statusLine.split(" ", 3);
            int code = parts.length > 1 && parts[0].startsWith("HTTP/") ? Integer.parseInt(parts[1]) : -1;
            if (code < 200 || code >= 300) {
                socket.close();
                throw new io.grpc.StatusException(new grpc.CallStatus("UNAVAILABLE", "Response returned from proxy was not successful (expected 2xx, got "
                        + statusLine + ")"));
            }
            return socket;
        } catch (IOException | NumberFormatException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            throw new io.grpc.StatusException(new grpc.CallStatus("UNAVAILABLE", "Failed trying to connect with proxy: " + e));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n') {
            if (c == -1) {
                throw new IOException("proxy closed the connection");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
