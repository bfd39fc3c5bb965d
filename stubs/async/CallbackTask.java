// Stand-in for gRPC's state-change callback runnable handed to notifyWhenStateChanged.
package async;

public class CallbackTask implements Runnable {
    public final Runnable callback;

    public CallbackTask(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
