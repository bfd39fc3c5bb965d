// Stand-in for Glide's LocalUriFetcher (kind 0: the uri's InputStream from the ContentResolver).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;

public final class LocalUriFetcher implements DataFetcher {
    public final ContentResolver resolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object loadData() throws FileNotFoundException {
        // A null stream is returned as is; Glide throws FileNotFoundException instead.
        return resolver.openInputStream(uri);
    }
}
