// Stand-in for gRPC's ConnectivityState.
package grpc;

public enum ChannelState {
    IDLE, CONNECTING, READY, TRANSIENT_FAILURE, SHUTDOWN
}
