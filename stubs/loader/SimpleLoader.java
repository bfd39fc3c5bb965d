// Stand-in for Glide's ByteArrayLoader (kind 1): the fetcher hands back the model through the source.
package loader;

public final class SimpleLoader implements ModelLoader {
    public final LoaderSource source;

    public SimpleLoader(int kind, LoaderSource source) {
        this.source = source;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(Object model) {
        return model instanceof byte[] ? () -> source.convert(model) : null;
    }
}
