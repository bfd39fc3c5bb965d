// Stand-in for gRPC's InternalChannelz.Tls: the cipher suite and certificates of a TLS session.
package grpc;

import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class TlsInfo {
    public final String cipherSuite;
    public final Certificate localCert;
    public final Certificate remoteCert;

    public TlsInfo(SSLSession session) {
        this.cipherSuite = session.getCipherSuite();
        Certificate[] local = session.getLocalCertificates();
        this.localCert = local != null && local.length > 0 ? local[0] : null;
        Certificate remote = null;
        try {
            Certificate[] peer = session.getPeerCertificates();
            if (peer != null && peer.length > 0) {
                remote = peer[0];
            }
        } catch (SSLPeerUnverifiedException e) {
        }
        this.remoteCert = remote;
    }
}
