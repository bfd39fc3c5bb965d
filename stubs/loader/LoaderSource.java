// Stand-in for Glide's ByteArrayLoader stream converter (kind 7): byte[] model to InputStream.
package loader;

import java.io.ByteArrayInputStream;

public final class LoaderSource {
    public LoaderSource(int kind) {
    }

    public Object convert(Object model) {
        return new ByteArrayInputStream((byte[]) model);
    }
}
