// Stand-in for WorkManager's WorkConstraintsTracker: the records whose constraints are watched.
package scheduling;

import java.util.ArrayList;

public final class ConstraintsTracker {
    public final ArrayList<model.WorkRecord> watched = new ArrayList<>();

    /** Watches exactly these records from now on. */
    public synchronized void replace(Iterable<model.WorkRecord> records) {
        watched.clear();
        for (model.WorkRecord record : records) {
            watched.add(record);
        }
    }
}
