// Stand-in for the bundled Firestore value message: an int kind (1 null, 2 boolean, 3 integer, 4 double, 5 timestamp,
// 6 string, 7 bytes, 8 reference, 9 geo point, 10 array, 11 map, 12 not set) and its value; equal by value.
package proto;

import com.google.protobuf.w0_2;
import geo.GeoPointProto;
import java.util.Arrays;
import java.util.Objects;

public class ValueProto {
    public final int typeCase;
    public final Object value;

    public ValueProto(int typeCase, Object value) {
        this.typeCase = typeCase;
        this.value = value;
    }

    public int getTypeCase() {
        return typeCase;
    }

    public boolean getBooleanValue() {
        return (Boolean) value;
    }

    public long getIntegerValue() {
        return (Long) value;
    }

    public double getDoubleValue() {
        return (Double) value;
    }

    public w0_2 getTimestampValue() {
        return (w0_2) value;
    }

    public String getStringValue() {
        return (String) value;
    }

    public byte[] getBytesValue() {
        return (byte[]) value;
    }

    public String getReferenceValue() {
        return (String) value;
    }

    public GeoPointProto getGeoPointValue() {
        return (GeoPointProto) value;
    }

    public ListProto getArrayValue() {
        return (ListProto) value;
    }

    public MapProto getMapValue() {
        return (MapProto) value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueProto && ((ValueProto) o).typeCase == typeCase && Objects.deepEquals(((ValueProto) o).value, value);
    }

    @Override
    public int hashCode() {
        return typeCase * 31 + Arrays.deepHashCode(new Object[] {value});
    }
}
