// Stand-in for R8's unboxed-enum ordinal helper for the bundled Firestore log level (1 DEBUG, 2 WARN, 3 NONE give 0..2).
package values;

public final class ValueTypeResolver {
    public static int resolve(int level) {
        return level - 1;
    }
}
