// Stand-in for kotlin's StringsKt.lastIndexOf$default; mask 6 leaves start index and case-sensitivity at their defaults.
package strings;

public final class StringSearch {
    public static int lastIndexOf(int defaultsMask, String s, String needle) {
        return s.lastIndexOf(needle);
    }
}
