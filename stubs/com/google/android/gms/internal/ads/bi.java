// Stand-in for the ads SDK's merged holder class "bi": two values (the kind that callers pass is not kept).
package com.google.android.gms.internal.ads;

public class bi {
    public Object b;
    public Object c;

    public bi(Object b, int a, Object c) {
        this.b = b;
        this.c = c;
    }
}
