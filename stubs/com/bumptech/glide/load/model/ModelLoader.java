// Stand-in for Glide's ModelLoader: a fetcher for a model, or null when it cannot load it.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader {
    DataFetcher buildFetcher(Object model);
}
