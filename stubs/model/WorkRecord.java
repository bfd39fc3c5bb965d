// Stand-in for WorkManager's WorkSpec: the worker class and the constraints of one work request.
package model;

public final class WorkRecord {
    public final String id;
    public final String workerClassName;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public boolean requiresNetwork;

    public WorkRecord(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public boolean hasConstraints() {
        return requiresCharging || requiresBatteryNotLow || requiresStorageNotLow || requiresNetwork;
    }
}
