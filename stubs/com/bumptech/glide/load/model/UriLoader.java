// Stand-in for Glide's UriLoader: file, content and android.resource uris through the fetcher factory.
package com.bumptech.glide.load.model;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public final class UriLoader implements ModelLoader {
    public final LocalUriFetcherFactory factory;

    public UriLoader(LocalUriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public DataFetcher buildFetcher(Object model) {
        if (!(model instanceof Uri)) {
            return null;
        }
        String scheme = ((Uri) model).getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            return factory.build((Uri) model);
        }
        return null;
    }

    /** The fetcher of a local uri. */
    public interface LocalUriFetcherFactory {
        DataFetcher build(Uri uri);
    }
}
