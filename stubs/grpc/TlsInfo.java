// Stand-in for gRPC's InternalChannelz.Tls: the TLS session of a connection.
package grpc;

import javax.net.ssl.SSLSession;

public final class TlsInfo {
    public final SSLSession session;

    public TlsInfo(SSLSession session) {
        this.session = session;
    }
}
