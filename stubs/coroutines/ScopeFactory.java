// Stand-in for kotlinx.coroutines' CoroutineScope(context) factory: a scope over the given context.
package coroutines;

import kotlin.coroutines.CoroutineContext;

import runtime.ScopeHandle;

public final class ScopeFactory {
    public static ScopeHandle create(CoroutineContext context) {
        return () -> context;
    }
}
