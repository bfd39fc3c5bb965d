package app.consent;

/**
 * A call start that was deferred until the real call existed: replays start(listener, headers)
 * on the real call's listener through kind 0 of {@link TaskRunnable}.
 */
public final class UpdateTask {
    public final grpc.ChannelCore listener;

    public UpdateTask(grpc.ChannelCore listener) {
        this.listener = listener;
    }
}
