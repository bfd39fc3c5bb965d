// Stand-in for okio's Sink over a socket's output stream.
package streams;

import java.io.OutputStream;

public final class Sink {
    public final OutputStream out;

    public Sink(OutputStream out) {
        this.out = out;
    }
}
