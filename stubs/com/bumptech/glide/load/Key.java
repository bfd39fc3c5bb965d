// Stand-in for the bundled image library's cache key: implementations are equal by value.
package com.bumptech.glide.load;

public interface Key {
}
