// Stand-in for WorkManager's WorkConstraintsTracker: the records whose constraints are watched.
package androidx.work.impl.constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

public final class WorkConstraintsTracker {
    public final ArrayList<WorkSpec> watched = new ArrayList<>();

    /** Watches exactly these records from now on. */
    public synchronized void replace(Iterable<WorkSpec> records) {
        watched.clear();
        for (WorkSpec record : records) {
            watched.add(record);
        }
    }
}
