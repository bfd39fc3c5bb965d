// Stand-in for the Firestore value, equal by value: kind 1-12 (null bool int double timestamp string bytes ref geo array map unset).
package proto;

import com.google.protobuf.Timestamp;
import geo.GeoPointProto;
import java.util.Arrays;
import java.util.Objects;

/**
 * Each getter casts the one stored value, so reading a kind other than typeCase throws here,
 * unlike generated protobuf getters, which return that field's default.
 */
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

    public Timestamp getTimestampValue() {
        return (Timestamp) value;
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
