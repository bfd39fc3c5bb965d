// Stand-in for Guava's ImmutableList: a read-only view of the first size slots of an array.
package lists;

import java.util.AbstractList;

public final class FrozenList extends AbstractList<Object> {
    private final Object[] elements;
    private final int size;

    private FrozenList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public static FrozenList fromArray(int size, Object[] elements) {
        return new FrozenList(elements, size);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public FrozenListIterator listIterator(int index) {
        return new FrozenListIterator(this, index);
    }
}
