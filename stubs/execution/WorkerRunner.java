// Stand-in for WorkManager's WorkerWrapper: runs one worker and reports whether its work must be rescheduled.
package execution;

public final class WorkerRunner {
    public static final String LOG_TAG = "WorkerWrapper";

    public final model.WorkRecord spec;
    public final ListenableWorker worker;
    public com.google.common.util.concurrent.ListenableFuture future;
    public work.WorkResult result;
    /** Completed by finish() with true when the work must be rescheduled. */
    public final futures.SettableResult needsReschedule = new futures.SettableResult();

    public WorkerRunner(model.WorkRecord spec, ListenableWorker worker) {
        this.spec = spec;
        this.worker = worker;
    }

    /** Ends the run: a retry result asks for a reschedule; success, failure and no result do not. */
    public void finish() {
        needsReschedule.set(result != null && result.kind == 2);
    }
}
