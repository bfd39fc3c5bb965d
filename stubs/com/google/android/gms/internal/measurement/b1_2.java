// Stands in for the default event params builder; d() copies a built message before it is changed.
package com.google.android.gms.internal.measurement;

public class b1_2 {
    public Object b;
    public boolean built;

    public b1_2(c1_2 message) {
        this.b = message;
    }

    public void d() {
        if (built) {
            c1_2 old = (c1_2) b;
            c1_2 copy = new c1_2();
            copy.a = old.a;
            copy.b.addAll(old.b);
            b = copy;
            built = false;
        }
    }

    public void f(e1_2 param) {
        d();
        ((c1_2) b).b.add(param);
    }

    public Object b() {
        built = true;
        return b;
    }
}
