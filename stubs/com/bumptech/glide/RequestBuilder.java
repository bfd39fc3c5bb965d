// Stand-in for the bundled image library's request builder: a drawable resource into an ImageView via the memory cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    public final Glide glide;
    public final Context context;
    public Integer model;
    public RequestOptions options;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** Sets the drawable on the view on the main thread. */
    public void into(ImageView view) {
        List<Object> key = Arrays.asList(model, options.signature);
        Drawable.ConstantState state = glide.memoryCache.get(key);
        if (state == null) {
            state = context.getDrawable(model).getConstantState();
            glide.memoryCache.put(key, state);
        }
        Drawable drawable = state.newDrawable(context.getResources());
        new Handler(Looper.getMainLooper()).post(() -> view.setImageDrawable(drawable));
    }
}
