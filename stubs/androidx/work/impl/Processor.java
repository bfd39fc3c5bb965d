// Stand-in for WorkManager's Processor: the work ids started, with their runtime extras.
package androidx.work.impl;

import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.util.HashMap;

public final class Processor {
    public final HashMap<String, WorkerParameters.RuntimeExtras> started = new HashMap<>();

    /** Starts the work unless it is already running; false when it was. */
    public synchronized boolean startWork(String id, WorkerParameters.RuntimeExtras extras) {
        if (started.containsKey(id)) {
            Logger.get().debug("Processor", "Work " + id + " is already enqueued for processing");
            return false;
        }
        started.put(id, extras);
        return true;
    }
}
