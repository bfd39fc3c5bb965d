// Stand-in for gRPC's Attributes: an immutable key to value map.
package grpc;

import java.util.IdentityHashMap;
import java.util.Map;

public final class TransportAttributes {
    public static final TransportAttributes EMPTY = new TransportAttributes(new IdentityHashMap<attrs.AttrKey, Object>());

    public final Map<attrs.AttrKey, Object> data;

    public TransportAttributes(Map<attrs.AttrKey, Object> data) {
        this.data = java.util.Collections.unmodifiableMap(new IdentityHashMap<>(data));
    }
}
