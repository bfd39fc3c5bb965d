// Stand-in for gRPC's SynchronizationContext.ManagedRunnable: the task the context runs.
package grpc;

public final class ScheduledTask implements Runnable {
    public final Runnable task;

    public ScheduledTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
