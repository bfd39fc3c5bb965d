// Stand-in for kotlinx.coroutines' AbstractCoroutine: a continuation with its own context.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineBase implements Continuation<Object> {
    public final CoroutineContext context;

    public CoroutineBase(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
