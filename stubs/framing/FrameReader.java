// Stand-in for okhttp's Http2.Reader: the client-side HTTP/2 frame reader over a source.
package framing;

public final class FrameReader {
    public final okio.BufferedSource source;

    public FrameReader(okio.BufferedSource source) {
        this.source = source;
    }
}
