// Stand-in for gRPC's Attributes.Key: a key compared by identity, named for debugging.
package attrs;

public final class AttrKey {
    public final String name;

    public AttrKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
