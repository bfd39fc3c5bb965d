// Stand-in for a kotlin suspend lambda with receiver (suspend R.() -> T) as the JVM sees it.
package functions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface BlockFunction extends Function2<Object, Continuation<Object>, Object> {
}
