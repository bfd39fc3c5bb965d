// Stand-in for gRPC's outlier-detection AddressTrackerMap: one tracker per endpoint address.
package outlier;

import java.util.LinkedHashMap;

public final class TrackerMap {
    public final LinkedHashMap<Object, AddressTracker> byAddress = new LinkedHashMap<>();
}
