// Stand-in for WorkManager's WorkSpecDao: work records by id.
package androidx.work.impl;

import java.util.HashMap;

public final class WorkSpecDao {
    public final HashMap<String, model.WorkRecord> byId = new HashMap<>();

    /** The record with this id, or null. */
    public synchronized model.WorkRecord j(String id) {
        return byId.get(id);
    }
}
