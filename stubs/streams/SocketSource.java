// Stand-in for okio's socket source: reads the socket's input stream.
package streams;

import java.io.IOException;
import java.io.InputStream;

public final class SocketSource implements Source {
    public final InputStream in;

    public SocketSource(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return in.read(buffer, offset, count);
    }
}
