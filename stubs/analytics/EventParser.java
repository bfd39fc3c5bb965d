// Stands in for the measurement SDK's converter between events, bundles, maps and protos.
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e1_2;

import java.util.HashMap;
import java.util.Map;

public class EventParser {
    public void setParamValue(e1_2 param, Object value) {
        param.b = value;
    }

    /** With nested set, Bundle values become maps too. */
    public static HashMap<String, Object> toMap(Bundle bundle, boolean nested) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, nested && value instanceof Bundle ? toMap((Bundle) value, true) : value);
        }
        return map;
    }

    public static Event toEvent(d_2 event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.c.entrySet()) {
            ParamUtils.putValue(bundle, entry.getKey(), entry.getValue());
        }
        return new Event(event.a, new EventParams(bundle), "app", event.b);
    }
}
