// Stand-in for the config SDK's options base class, the type its callers and providers hold.
package base;

import routing.Region;

public abstract class ConfigBase {
    public abstract String getValue(String path);

    public abstract Region getRoute();
}
