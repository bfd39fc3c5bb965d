// Stand-in for okio's Source: a stream of bytes to read.
package streams;

import java.io.IOException;

public interface Source {
    /** Reads up to count bytes; -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int count) throws IOException;
}
