package app.consent;

import java.util.concurrent.Executor;

/** The managed channel: its connectivity state, callback executor, balancer helper and current picker. */
public final class ChannelImpl {
    public final connectivity.ConnectivityTracker stateTracker = new connectivity.ConnectivityTracker();
    public final Executor executor;
    public final grpc.DelayedTransport delayedTransport = new grpc.DelayedTransport();
    public final grpc.ChannelCore channelLogger;
    public BalancerHelper helper;
    public grpc.ChannelCore picker;

    public ChannelImpl(Executor executor, grpc.ChannelCore channelLogger) {
        this.executor = executor;
        this.channelLogger = channelLogger;
    }
}
