// Stand-in for R8's cast to the bundled androidx unhandled-key listener, whose type was removed: any value fails it.
package androidx.datastore.preferences.protobuf;

public final class K_2 {
    public static void u(Object listener) {
        if (listener != null) {
            throw new ClassCastException(listener.getClass().getName() + " is not an unhandled-key listener");
        }
    }
}
