// Stand-in for Glide's ModelLoader: a fetcher for a model, or null when it cannot load it.
package loader;

public interface ModelLoader {
    com.bumptech.glide.load.data.DataFetcher buildFetcher(Object model);
}
