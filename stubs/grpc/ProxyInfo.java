// Stand-in for gRPC's HttpConnectProxiedSocketAddress: the proxy, the target behind it and the credentials.
package grpc;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public final class ProxyInfo {
    public final SocketAddress proxyAddress;
    public final InetSocketAddress targetAddress;
    public final String username;
    public final String password;

    public ProxyInfo(SocketAddress proxyAddress, InetSocketAddress targetAddress, String username, String password) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
        this.username = username;
        this.password = password;
    }
}
