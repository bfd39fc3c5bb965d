// Stand-in for gRPC okhttp's ClientFrameHandler: the transport's reader of incoming HTTP/2 frames.
package okhttp;

public final class FrameHandler {
    public final ClientTransport transport;
    public final framing.FrameReader reader;

    public FrameHandler(ClientTransport transport, framing.FrameReader reader) {
        this.transport = transport;
        this.reader = reader;
    }
}
