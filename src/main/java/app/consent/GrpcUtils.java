package app.consent;

import java.net.URI;
import java.net.URISyntaxException;

public final class GrpcUtils {
    private GrpcUtils() {
    }

    /** Parses an authority (host[:port]) into a URI; a malformed one is an IllegalArgumentException. */
    public static URI toUri(String authority) {
        try {
            return new URI(null, authority, null, null, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid authority: " + authority, e);
        }
    }
}
