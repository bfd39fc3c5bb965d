// Stand-in for gRPC okhttp's ClientFrameHandler placeholder source: always at end of stream.
package okhttp;

public final class ClosedSource implements streams.Source {
    @Override
    public int read(byte[] buffer, int offset, int count) {
        return -1;
    }
}
