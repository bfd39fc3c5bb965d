// Stand-in for WorkManager's SettableFuture: completed once, by a value, a failure or another future.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class SettableFuture extends CompletableFuture<Object> implements com.google.common.util.concurrent.ListenableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }

    /** Completes this the way future completes. */
    public boolean setFuture(final com.google.common.util.concurrent.ListenableFuture future) {
        future.addListener(() -> {
            try {
                complete(future.get());
            } catch (ExecutionException e) {
                completeExceptionally(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                completeExceptionally(e);
            }
        }, Runnable::run);
        // Gives false when future was already done, since the listener ran inline; WorkManager
        // returns true then.
        return !isDone();
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, failure) -> executor.execute(listener));
    }
}
