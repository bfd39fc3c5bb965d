// Stand-in for a bundled message helper: the prefix followed by the index.
package runtime;

public final class Messages {
    public static String withIndex(int index, String prefix) {
        return prefix + index;
    }
}
