// Stand-in for WorkManager's constraint-tracking foreground dispatcher: the work it tracks, by id and as a set.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;

public final class SystemForegroundDispatcher {
    public final Object lock = new Object();
    public final HashMap<String, WorkSpec> trackedById = new HashMap<>();
    public final HashSet<WorkSpec> constrained = new HashSet<>();
    public final WorkConstraintsTracker tracker = new WorkConstraintsTracker();
}
