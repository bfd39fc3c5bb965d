// Stand-in for the compiler's string-concatenation helper.
package runtime;

public final class Texts {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
