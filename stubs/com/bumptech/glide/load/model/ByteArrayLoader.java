// Stand-in for Glide's ByteArrayLoader (kind 1): the fetcher hands back the model through the converter.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;

public final class ByteArrayLoader implements ModelLoader {
    public final Converter converter;

    public ByteArrayLoader(int kind, Converter converter) {
        this.converter = converter;
    }

    @Override
    public DataFetcher buildFetcher(Object model) {
        return model instanceof byte[] ? () -> converter.convert(model) : null;
    }

    /** The stream converter (kind 7): byte[] model to InputStream. */
    public static final class Converter {
        public Converter(int kind) {
        }

        public Object convert(Object model) {
            return new ByteArrayInputStream((byte[]) model);
        }
    }
}
