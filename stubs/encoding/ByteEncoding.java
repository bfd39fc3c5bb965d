// Stand-in for Guava's BaseEncoding: base64 with padding.
package encoding;

import java.util.Base64;

public final class ByteEncoding {
    public static final ByteEncoding DEFAULT = new ByteEncoding();

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
