package app.consent;

/** Transport attribute keys of the security layer. */
public final class TransportKeys {
    public static final attrs.AttrKey securityLevel = new attrs.AttrKey();

    private TransportKeys() {
    }
}
