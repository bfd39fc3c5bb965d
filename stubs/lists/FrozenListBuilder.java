// Stand-in for Guava's ImmutableList.Builder: a growing array, copied before the next write once shared.
package lists;

import java.util.Arrays;

public final class FrozenListBuilder {
    public Object[] elements = new Object[4];
    public int size;
    /** Set when elements was handed to a list, so the next add must not write into it. */
    public boolean forceCopy;

    public FrozenListBuilder add(Object element) {
        if (forceCopy || size == elements.length) {
            elements = Arrays.copyOf(elements, Math.max(size + 1, elements.length * 2));
            forceCopy = false;
        }
        elements[size++] = element;
        return this;
    }
}
