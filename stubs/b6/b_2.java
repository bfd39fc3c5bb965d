// Stand-in for kotlin's IntProgressionIterator (renamed "b6.b_2"): c tells whether a value is left, a() takes it.
package b6;

import java.util.NoSuchElementException;

public final class b_2 {
    public final int b;
    public final int e;
    public boolean c;
    public int d;

    public b_2(int first, int last, int step) {
        this.b = step;
        this.e = last;
        this.c = step > 0 ? first <= last : first >= last;
        this.d = first;
    }

    public final int a() {
        if (!this.c) {
            throw new NoSuchElementException();
        }
        int value = this.d;
        long next = (long) value + this.b;
        if (this.b > 0 ? next > this.e : next < this.e) {
            this.c = false;
        } else {
            this.d = (int) next;
        }
        return value;
    }
}
