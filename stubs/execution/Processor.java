// Stand-in for WorkManager's Processor: the work ids started, with their runtime extras.
package execution;

import java.util.HashMap;

public final class Processor {
    public final HashMap<String, runtime.RuntimeExtras> started = new HashMap<>();

    /** Starts the work unless it is already running; false when it was. */
    public synchronized boolean startWork(String id, runtime.RuntimeExtras extras) {
        if (started.containsKey(id)) {
            work.WorkLogger.get().debug("Processor", "Work " + id + " is already enqueued for processing");
            return false;
        }
        started.put(id, extras);
        return true;
    }
}
