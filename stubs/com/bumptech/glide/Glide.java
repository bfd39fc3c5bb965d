// Stand-in for the bundled image library's entry point: one instance a process, holding the memory cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.util.concurrent.ConcurrentHashMap;

public class Glide {
    static Glide glide;

    /** Loaded drawables' states by (model, signature). */
    public final ConcurrentHashMap<Object, Drawable.ConstantState> memoryCache = new ConcurrentHashMap<>();

    public static synchronized RequestManager with(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return new RequestManager(glide, context);
    }
}
