// Stand-in for the config SDK's table of per-path providers that depend on the region.
package routing;

import providers.ConfigProvider;

import java.util.HashMap;

public final class RegionTable {
    public static final HashMap<String, ConfigProvider> providers = new HashMap<>();

    static {
        // The gateway url of the resolved region, from "/agcgw_all/<code>"; null while the region is unknown.
        providers.put("/agcgw/url", config -> {
            Region route = config.getRoute();
            return route == Region.UNKNOWN ? null : config.getValue("/agcgw_all/" + route.code);
        });
    }
}
