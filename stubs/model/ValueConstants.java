// Stand-in for the bundled Firestore value constants: the max-value marker and the map that carries it.
package model;

import java.util.LinkedHashMap;
import java.util.Map;
import proto.MapProto;
import proto.ValueProto;

public final class ValueConstants {
    public static final ValueProto maxValueType = new ValueProto(6, "__max__");
    public static final ValueProto maxValue;

    static {
        Map<String, ValueProto> fields = new LinkedHashMap<>();
        fields.put("__type__", maxValueType);
        maxValue = new ValueProto(11, new MapProto(fields));
    }
}
