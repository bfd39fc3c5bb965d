// Stand-in for WorkManager's ListenableWorker.Result: kind 0 success, 1 failure, 2 retry.
package work;

public final class WorkResult {
    public final int kind;

    public WorkResult(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind == 0 ? "Success" : kind == 1 ? "Failure" : "Retry";
    }
}
