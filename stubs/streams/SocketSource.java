// Stand-in for okio's socket source: the socket's input stream.
package streams;

import java.io.InputStream;

public final class SocketSource implements Source {
    public final InputStream in;

    public SocketSource(InputStream in) {
        this.in = in;
    }
}
