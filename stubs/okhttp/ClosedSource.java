// Stand-in for gRPC okhttp's placeholder source of the frame reader before a socket exists: an okio Source at its end.
package okhttp;

public final class ClosedSource implements okio.Source {
    @Override
    public long read(okio.Buffer sink, long byteCount) {
        return -1;
    }

    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
