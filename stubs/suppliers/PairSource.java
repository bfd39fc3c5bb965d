// Stand-in for the component library's pair of parts that a factory builds from.
package suppliers;

public class PairSource {
    public final Object first;
    public final Object second;

    public PairSource(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
