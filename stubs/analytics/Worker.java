// Stands in for the measurement SDK's worker thread: it runs posted tasks one at a time, in order.
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Worker {
    public volatile Thread thread;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> thread = new Thread(r, "Measurement Worker"));

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorker() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkNotOnWorker() {
        if (Thread.currentThread() == thread) {
            throw new IllegalStateException("Call not expected from worker thread");
        }
    }
}
