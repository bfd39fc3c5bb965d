// Stand-in for gRPC's AsyncSink: the transport's sink, connected to the socket once the socket exists.
package okhttp;

import java.net.Socket;

public final class PendingSink {
    public okio.Sink sink;
    public Socket socket;

    public void connect(okio.Sink sink, Socket socket) {
        this.sink = sink;
        this.socket = socket;
    }
}
