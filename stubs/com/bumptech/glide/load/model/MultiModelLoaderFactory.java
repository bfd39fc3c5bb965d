// Stand-in for Glide's MultiModelLoaderFactory: the registered loader for a model and data class.
package com.bumptech.glide.load.model;

public interface MultiModelLoaderFactory {
    ModelLoader build(Class modelClass, Class dataClass);
}
