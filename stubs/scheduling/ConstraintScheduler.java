// Stand-in for WorkManager's constraint-tracking foreground dispatcher: the work it tracks, by id and as a set.
package scheduling;

import java.util.HashMap;
import java.util.HashSet;

public final class ConstraintScheduler {
    public final Object lock = new Object();
    public final HashMap<String, model.WorkRecord> trackedById = new HashMap<>();
    public final HashSet<model.WorkRecord> constrained = new HashSet<>();
    public final ConstraintsTracker tracker = new ConstraintsTracker();
}
