// Stand-in for kotlin's SynchronizedLazyImpl (renamed "L5.f"): a value made on first use, once.
package L5;

import kotlin.jvm.functions.Function0;

public final class f {
    public Function0 b;
    public Object c;

    public f(Function0 initializer) {
        this.b = initializer;
    }

    public final synchronized Object a() {
        Function0 initializer = this.b;
        if (initializer != null) {
            this.c = initializer.invoke();
            this.b = null;
        }
        return this.c;
    }
}
