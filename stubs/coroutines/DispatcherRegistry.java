// Stand-in for kotlinx.coroutines' Dispatchers: io is a pool of up to 64 daemon threads.
package coroutines;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import scheduler.Dispatcher;

public final class DispatcherRegistry {
    public static Dispatcher io;

    static {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(64, 64, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "io");
            thread.setDaemon(true);
            return thread;
        });
        pool.allowCoreThreadTimeOut(true);
        io = new Dispatcher(pool);
    }
}
