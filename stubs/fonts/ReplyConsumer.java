// Stand-in for the font provider's reply consumer (androidx.core.util.Consumer).
package fonts;

public interface ReplyConsumer {
    void accept(Object value);
}
