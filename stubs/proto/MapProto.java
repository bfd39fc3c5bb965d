// Stand-in for the bundled Firestore map value: String keys to ValueProto, in insertion order.
package proto;

import java.util.Map;

public class MapProto {
    public final Map fields;

    public MapProto(Map fields) {
        this.fields = fields;
    }

    /** Raw Map, as the index writer casts its entry set to a raw Set of entries. */
    public Map getFields() {
        return fields;
    }
}
