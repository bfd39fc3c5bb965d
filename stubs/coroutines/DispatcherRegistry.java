// Stand-in for kotlinx.coroutines' Dispatchers: io is a pool of 64 daemon threads.
package coroutines;

import java.util.concurrent.Executors;

import scheduler.Dispatcher;

public final class DispatcherRegistry {
    public static Dispatcher io = new Dispatcher(Executors.newFixedThreadPool(64, r -> {
        Thread thread = new Thread(r, "io");
        thread.setDaemon(true);
        return thread;
    }));
}
