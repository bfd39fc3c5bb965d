// Stands in for the EES evaluator's state: the original event a, the current event b, the created events c.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class c_2 {
    public final d_2 a;
    public d_2 b;
    public final List<d_2> c = new ArrayList<>();

    public c_2(d_2 original) {
        this.a = original;
        this.b = new d_2(original.a, original.b, new HashMap<>(original.c));
    }
}
