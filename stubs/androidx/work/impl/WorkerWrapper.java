// Stand-in for WorkManager's WorkerWrapper: runs one worker and reports whether its work must be rescheduled.
package androidx.work.impl;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerWrapper {
    public static final String LOG_TAG = "WorkerWrapper";

    public final WorkSpec spec;
    public final ListenableWorker worker;
    public com.google.common.util.concurrent.ListenableFuture future;
    public ListenableWorker.Result result;
    /** Completed by finish() with true when the work must be rescheduled. */
    public final SettableFuture needsReschedule = new SettableFuture();

    public WorkerWrapper(WorkSpec spec, ListenableWorker worker) {
        this.spec = spec;
        this.worker = worker;
    }

    /** Ends the run: a retry result asks for a reschedule; success, failure and no result do not. */
    public void finish() {
        needsReschedule.set(result != null && result.kind == 2);
    }
}
