// Stand-in for gRPC's Attributes.Key: a key compared by identity.
package attrs;

public final class AttrKey {
}
