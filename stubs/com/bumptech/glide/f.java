// Stand-in for the bundled Firestore directional index byte encoder (R8-renamed into this package).
package com.bumptech.glide;

public abstract class f {
    public abstract void A(long value);

    public abstract void y(double value);

    public abstract void B(String value);

    public abstract void x(byte[] value);
}
