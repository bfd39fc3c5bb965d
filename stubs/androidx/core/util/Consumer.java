// Stand-in for androidx.core.util.Consumer: the font provider's reply consumer.
package androidx.core.util;

public interface Consumer {
    void accept(Object value);
}
