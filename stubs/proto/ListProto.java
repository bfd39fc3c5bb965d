// Stand-in for the bundled Firestore array value.
package proto;

import java.util.List;

public class ListProto {
    public final List<ValueProto> values;

    public ListProto(List<ValueProto> values) {
        this.values = values;
    }

    public List<ValueProto> getValues() {
        return values;
    }
}
