// Stand-in for gRPC okhttp's stream transport state: records the started stream's headers and path.
package stream;

public class TransportState {
    public final Object lock = new Object();
    public io.grpc.Metadata headers;
    public String path;

    public static void startStream(TransportState state, io.grpc.Metadata headers, String path) {
        state.headers = headers;
        state.path = path;
    }
}
