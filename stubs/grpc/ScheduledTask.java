// Stand-in for gRPC's SynchronizationContext.ManagedRunnable: a task that runs once unless cancelled.
package grpc;

public final class ScheduledTask implements Runnable {
    public final Runnable task;
    public boolean isCancelled;
    public boolean hasStarted;

    public ScheduledTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!isCancelled) {
            hasStarted = true;
            task.run();
        }
    }
}
