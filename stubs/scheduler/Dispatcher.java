// Stand-in for kotlinx.coroutines' CoroutineDispatcher: a context interceptor that resumes continuations on its executor.
package scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public class Dispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        super(ContinuationInterceptor.Key);
        this.executor = executor;
    }

    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                executor.execute(() -> continuation.resumeWith(result));
            }
        };
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
