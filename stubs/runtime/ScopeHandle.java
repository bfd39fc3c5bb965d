// Stand-in for kotlinx.coroutines' CoroutineScope.
package runtime;

import kotlin.coroutines.CoroutineContext;

public interface ScopeHandle {
    CoroutineContext getCoroutineContext();
}
