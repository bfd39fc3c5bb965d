// Stand-in for an R8-merged Runnable: kind 10 hands b to the reply consumer a.
package com.google.android.gms.internal.ads;

public final class wv implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public wv(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((androidx.core.util.Consumer) a).accept(b);
        }
    }
}
