// Stand-in for the bundled image library's resource signature: night mode and app version.
package signature;

import java.util.Objects;
import keys.CacheKey;

public class ResourceSignature implements CacheKey {
    public final int nightMode;
    public final CacheKey appVersion;

    public ResourceSignature(int nightMode, CacheKey appVersion) {
        this.nightMode = nightMode;
        this.appVersion = appVersion;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceSignature && ((ResourceSignature) o).nightMode == nightMode
            && ((ResourceSignature) o).appVersion.equals(appVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nightMode, appVersion);
    }
}
