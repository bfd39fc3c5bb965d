package app.consent;

import java.util.concurrent.Executor;

/** A state-change callback waiting in the connectivity tracker, run on its executor once the state moves. */
public final class StateListener {
    public final async.CallbackTask callback;
    public final Executor executor;

    public StateListener(async.CallbackTask callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void runInExecutor() {
        this.executor.execute(this.callback);
    }
}
