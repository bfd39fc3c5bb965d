// Stand-in for Glide's LocalUriFetcher (kind 0: the uri's InputStream from the ContentResolver).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;

public final class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object loadData() throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }
}
