// Stand-in for the ads SDK's merged holder class "bi": two values and the kind that says what they are.
package com.google.android.gms.internal.ads;

public class bi {
    public final int a;
    public Object b;
    public Object c;

    public bi(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }
}
