// Stand-in for gRPC okhttp's client stream: its method, GET switch and transport state.
package stream;

public class ClientStream {
    public final MethodDescriptor method;
    public boolean useGet;
    public final TransportState state;

    public ClientStream(MethodDescriptor method, TransportState state) {
        this.method = method;
        this.state = state;
    }
}
