// Stand-in for okhttp's ConnectionSpec: the TLS versions and cipher suites to enable; null keeps the socket's own.
package okhttp;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    public final String[] tlsVersions;
    public final String[] cipherSuites;

    public ConnectionSpec(String[] tlsVersions, String[] cipherSuites) {
        this.tlsVersions = tlsVersions;
        this.cipherSuites = cipherSuites;
    }

    public void apply(SSLSocket socket) {
        if (tlsVersions != null) {
            socket.setEnabledProtocols(tlsVersions);
        }
        if (cipherSuites != null) {
            socket.setEnabledCipherSuites(cipherSuites);
        }
    }
}
