// Stands in for the measurement SDK's parameter utilities.
package analytics;

import android.os.Bundle;

public class ParamUtils {
    /** Strings (cut to 100 chars), whole numbers as Long and decimals as Double; null for anything else. */
    public Object normalizeValue(Object value, String key) {
        if (value instanceof String) {
            String s = (String) value;
            return s.length() > 100 ? s.substring(0, 100) : s;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return null;
    }

    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }

    /** Answers a receiver with a string under "r". */
    public void returnString(String value, com.google.android.gms.internal.measurement.U_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        receiver.a(bundle);
    }
}
