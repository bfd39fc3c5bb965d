// Stand-in for WorkManager's WorkerParameters: only its RuntimeExtras are used here.
package androidx.work;

public final class WorkerParameters {
    /** What the platform scheduler tells the worker at start. */
    public static final class RuntimeExtras {
    }
}
