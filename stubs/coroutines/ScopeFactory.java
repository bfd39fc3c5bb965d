// Stand-in for kotlinx.coroutines' CoroutineScope(context) factory: adds a job when the context has none.
package coroutines;

import kotlin.coroutines.CoroutineContext;

import runtime.ScopeHandle;

public final class ScopeFactory {
    public static ScopeHandle create(CoroutineContext context) {
        CoroutineContext full = context.get(JobHolder.KEY) != null ? context : context.plus(new JobHolder(null));
        return () -> full;
    }
}
