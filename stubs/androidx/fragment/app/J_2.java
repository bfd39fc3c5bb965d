// Stand-in for an R8-merged static helper class of the bundled androidx/kotlin code.
package androidx.fragment.app;

public final class J_2 {
    /** Kotlin's parameter null check. */
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
