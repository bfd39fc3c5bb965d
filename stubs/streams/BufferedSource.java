// Stand-in for okio's BufferedSource: a source read through a buffer.
package streams;

public final class BufferedSource {
    public final Source source;

    public BufferedSource(Source source) {
        this.source = source;
    }
}
