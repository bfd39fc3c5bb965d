// Stand-in for Glide's UriLoader: file, content and android.resource uris through the fetcher factory.
package loader;

import android.net.Uri;

public final class UriLoader implements ModelLoader {
    public final LocalUriFetcherFactory factory;

    public UriLoader(LocalUriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(Object model) {
        if (!(model instanceof Uri)) {
            return null;
        }
        String scheme = ((Uri) model).getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            return factory.openDataFetcher((Uri) model);
        }
        return null;
    }
}
