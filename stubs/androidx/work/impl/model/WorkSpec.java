// Stand-in for WorkManager's WorkSpec: the worker class and the constraints of one work request.
package androidx.work.impl.model;

public final class WorkSpec {
    public final String workerClassName;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public boolean requiresNetwork;

    public WorkSpec(String workerClassName) {
        this.workerClassName = workerClassName;
    }

    public boolean hasConstraints() {
        return requiresCharging || requiresBatteryNotLow || requiresStorageNotLow || requiresNetwork;
    }
}
