// Stand-in for a bundled string-concatenation helper.
package text;

public final class StringConcat {
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
