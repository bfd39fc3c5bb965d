// Stand-in for R8's unboxed-enum ordinal helper for the Firestore value kind (kinds 1..12 give 0..11).
package kinds;

public final class KindOrdinals {
    public static int ordinalOf(int typeCase) {
        return typeCase - 1;
    }
}
