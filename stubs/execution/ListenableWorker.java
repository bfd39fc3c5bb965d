// Stand-in for WorkManager's ListenableWorker.
package execution;

public abstract class ListenableWorker {
    /** Starts the work; the future yields a work.WorkResult. */
    public abstract com.google.common.util.concurrent.ListenableFuture startWork();
}
