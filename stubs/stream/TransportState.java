// Stand-in for gRPC okhttp's stream transport state: records the started stream's headers and path.
package stream;

public class TransportState {
    public final Object lock = new Object();
    public grpc.Headers headers;
    public String path;

    public static void startStream(TransportState state, grpc.Headers headers, String path) {
        state.headers = headers;
        state.path = path;
    }
}
