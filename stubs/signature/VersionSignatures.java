// Stand-in for the bundled image library's app-version signature cache: package name to key.
package signature;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionSignatures {
    public static ConcurrentHashMap byPackage = new ConcurrentHashMap();
}
