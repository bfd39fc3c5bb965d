// Stand-in for WorkManager's ExecutionListener: told when a work run ends and whether it must be rescheduled.
package androidx.work.impl;

public interface ExecutionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
