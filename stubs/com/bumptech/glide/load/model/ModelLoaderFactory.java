// Stand-in for Glide's ModelLoaderFactory: builds a loader, may ask the registry for others.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
