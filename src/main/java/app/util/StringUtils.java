/*
 * Joins a and b; a null argument shows as the text "null".
 */
package app.util;

/** String helpers. */
public class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }
}
