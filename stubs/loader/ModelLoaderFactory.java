// Stand-in for Glide's ModelLoaderFactory: builds a loader, may ask the registry for others.
package loader;

public interface ModelLoaderFactory {
    ModelLoader buildLoader(MultiModelLoaderFactory multiFactory);
}
