// Stand-in for gRPC's OkHttpTlsUpgrader: layers TLS over a connected socket and checks the peer's name.
package okhttp;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsUpgrader {
    private TlsUpgrader() {
    }

    public static SSLSocket upgrade(SSLSocketFactory factory, Socket socket, String host, int port, ConnectionSpec spec) throws IOException {
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
        SSLParameters parameters = sslSocket.getSSLParameters();
        parameters.setApplicationProtocols(new String[] {"h2"});
        // Checks the certificate against the host name during the handshake.
        parameters.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(parameters);
        sslSocket.startHandshake();
        return sslSocket;
    }
}
