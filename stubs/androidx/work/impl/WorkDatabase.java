// Stand-in for WorkManager's Room database, kept in memory.
package androidx.work.impl;

public final class WorkDatabase {
    public final WorkSpecDao workSpecs = new WorkSpecDao();

    public WorkSpecDao u() {
        return workSpecs;
    }
}
