// Stand-in for gRPC's Attributes.Builder.
package attrs;

import java.util.IdentityHashMap;

public final class AttributesBuilder {
    private final IdentityHashMap<AttrKey, Object> data;

    public AttributesBuilder(grpc.TransportAttributes base) {
        this.data = new IdentityHashMap<>(base.data);
    }

    public AttributesBuilder set(AttrKey key, Object value) {
        data.put(key, value);
        return this;
    }

    public grpc.TransportAttributes build() {
        return new grpc.TransportAttributes(data);
    }
}
