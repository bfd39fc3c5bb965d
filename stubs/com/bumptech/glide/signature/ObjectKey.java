// Stand-in for the bundled image library's object key, here an app version.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && ((ObjectKey) o).object.equals(object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
