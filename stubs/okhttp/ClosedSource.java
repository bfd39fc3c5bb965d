// Stand-in for gRPC okhttp's placeholder source of the frame reader before a socket exists.
package okhttp;

public final class ClosedSource implements streams.Source {
}
