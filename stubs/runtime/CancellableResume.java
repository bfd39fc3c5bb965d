// Stand-in for kotlinx.coroutines' resumeCancellableWith: an intercepted continuation dispatches the resume itself.
package runtime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CancellableResume {
    public static void resumeCancellable(Continuation continuation, Object value, Function1 onCancellation) {
        continuation.resumeWith(value);
    }
}
