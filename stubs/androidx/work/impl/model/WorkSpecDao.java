// Stand-in for WorkManager's WorkSpecDao: work records by id.
package androidx.work.impl.model;

import java.util.HashMap;

public final class WorkSpecDao {
    public final HashMap<String, WorkSpec> byId = new HashMap<>();

    /** The record with this id, or null. */
    public synchronized WorkSpec getWorkSpec(String id) {
        return byId.get(id);
    }
}
