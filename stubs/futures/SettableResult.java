// Stand-in for WorkManager's SettableFuture: completed once, by a value, a failure or another future.
package futures;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SettableResult implements concurrent.PendingFuture<Object> {
    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private boolean following;
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return complete(value, null, false, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false, false);
    }

    /** Completes this the way future completes; until then set and setException are refused. */
    public boolean setFuture(final concurrent.PendingFuture future) {
        synchronized (this) {
            if (done || following) {
                return false;
            }
            following = true;
        }
        future.addListener(() -> {
            try {
                complete(future.get(), null, false, true);
            } catch (ExecutionException e) {
                complete(null, e.getCause(), false, true);
            } catch (CancellationException e) {
                complete(null, null, true, true);
            } catch (InterruptedException e) {
                complete(null, e, false, true);
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object value, Throwable failure, boolean cancel, boolean fromFuture) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (done || (following && !fromFuture)) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancel;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true, following);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
