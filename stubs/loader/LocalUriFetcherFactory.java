// Stand-in for Glide's UriLoader.LocalUriFetcherFactory: the fetcher for a local uri.
package loader;

import android.net.Uri;

public interface LocalUriFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher openDataFetcher(Uri uri);
}
