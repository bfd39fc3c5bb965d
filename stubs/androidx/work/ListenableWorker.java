// Stand-in for WorkManager's ListenableWorker.
package androidx.work;

public abstract class ListenableWorker {
    /** Starts the work; the future yields a Result. */
    public abstract com.google.common.util.concurrent.ListenableFuture startWork();

    /** The outcome of a work run: kind 0 success, 1 failure, 2 retry. */
    public static final class Result {
        public final int kind;

        public Result(int kind) {
            this.kind = kind;
        }

        @Override
        public String toString() {
            return kind == 0 ? "Success" : kind == 1 ? "Failure" : "Retry";
        }
    }
}
