// Stand-in for the bundled image library's object key, here an app version.
package signature;

import keys.CacheKey;

public class VersionKey implements CacheKey {
    public final String version;

    public VersionKey(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionKey && ((VersionKey) o).version.equals(version);
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }
}
