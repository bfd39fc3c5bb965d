// Stand-in for Guava's ImmutableList: a read-only view of the first size slots of an array.
package lists;

public final class FrozenList {
    public final Object[] elements;
    public final int size;

    private FrozenList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public static FrozenList fromArray(int size, Object[] elements) {
        return new FrozenList(elements, size);
    }

    public FrozenListIterator listIterator(int index) {
        return new FrozenListIterator(this, index);
    }
}
