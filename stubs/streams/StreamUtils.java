// Stand-in for okio's Okio statics: source and sink of a socket.
package streams;

import java.io.IOException;
import java.net.Socket;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static SocketSource source(Socket socket) throws IOException {
        return new SocketSource(socket.getInputStream());
    }

    public static Sink sink(Socket socket) throws IOException {
        return new Sink(socket.getOutputStream());
    }
}
