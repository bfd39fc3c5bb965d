// Stand-in for R8's unboxed-enum name helper for the Firestore value kind.
package names;

public final class KindNames {
    static final String[] NAMES = {"NULL_VALUE", "BOOLEAN_VALUE", "INTEGER_VALUE", "DOUBLE_VALUE", "TIMESTAMP_VALUE", "STRING_VALUE",
        "BYTES_VALUE", "REFERENCE_VALUE", "GEO_POINT_VALUE", "ARRAY_VALUE", "MAP_VALUE", "VALUETYPE_NOT_SET"};

    public static String nameOf(int typeCase) {
        return NAMES[typeCase - 1];
    }
}
