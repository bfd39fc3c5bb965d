package app.consent;

/**
 * The delayed call listener's deferred close: forwards onClose(status, trailers) to the real
 * listener through kind 1 of {@link TaskRunnable}.
 */
public final class CloseTask {
    public final grpc.ChannelCore listener;

    public CloseTask(grpc.ChannelCore listener) {
        this.listener = listener;
    }
}
