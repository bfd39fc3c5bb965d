// Stand-in for kotlin's IntRange (renamed "b6.c_2"): the ints from first to last by step.
package b6;

public class c_2 {
    public static final c_2 d = new c_2(1, 0, 1);
    public final int a;
    public final int b;
    public final int c;

    public c_2(int first, int last, int step) {
        this.a = first;
        this.b = last;
        this.c = step;
    }

    public b_2 iterator() {
        return new b_2(this.a, this.b, this.c);
    }
}
