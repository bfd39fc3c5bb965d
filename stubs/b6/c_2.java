// Stand-in for kotlin's IntRange (renamed "b6.c_2"): the ints from first to last by step.
package b6;

import java.util.Iterator;

public class c_2 implements Iterable<Integer> {
    public static final c_2 d = new c_2(1, 0, 1);
    public final int a;
    public final int b;
    public final int c;

    public c_2(int first, int last, int step) {
        this.a = first;
        this.b = last;
        this.c = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(this.a, this.b, this.c);
    }
}
