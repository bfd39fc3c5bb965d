// Stand-in for an R8-merged random helper of the bundled androidx code: a random int in a range.
package androidx.fragment.app;

import java.util.Random;

public final class RandomRange {
    public static final Random RANDOM = new Random();

    /** A random int in [min, max). */
    public static int next(int max, int min) {
        return min + RANDOM.nextInt(max - min);
    }
}
