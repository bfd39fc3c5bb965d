package app.consent;

/** The single "no value", the default payload of a TaggedHolder and the base of a new header set. */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }
}
