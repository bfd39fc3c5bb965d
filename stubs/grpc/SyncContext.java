// Stand-in for gRPC's SynchronizationContext: runs queued tasks one at a time, in order, on the calling thread.
package grpc;

import java.util.ArrayDeque;

public final class SyncContext {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;

    public void execute(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (drainingThread != null) {
                return;
            }
            drainingThread = Thread.currentThread();
        }
        // A throwing task ends the drain and is rethrown; gRPC hands it to its handler and keeps
        // draining.
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        drainingThread = null;
                        return;
                    }
                }
                next.run();
            }
        } catch (RuntimeException | Error e) {
            synchronized (this) {
                drainingThread = null;
            }
            throw e;
        }
    }
}
