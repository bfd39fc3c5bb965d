// Stand-in for the bundled androidx helper that clears a LongSparseArray.
package compat;

import android.util.LongSparseArray;

public final class LongSparseArrayHelper {
    public static void clear(LongSparseArray array) {
        array.clear();
    }
}
