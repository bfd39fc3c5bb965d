// Stands in for the measurement SDK's per-app config cache: EES configs and their loaded evaluators.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
    public final androidx.collection.SimpleArrayMap configs = new androidx.collection.SimpleArrayMap();
    public final Map<String, com.google.android.gms.internal.measurement.w_2> engines = new HashMap<>();
}
