// Stand-in for WorkManager's ExecutionListener: told when a work run ends and whether it must be rescheduled.
package execution;

public interface CompletionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
