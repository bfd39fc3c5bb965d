// Stand-in for the bundled androidx BundleCompat API-33+ typed lookup.
package compat;

import android.os.Bundle;

public final class BundleApi34 {
    public static <T> T getParcelable(Bundle bundle, String key, Class<T> cls) {
        return bundle.getParcelable(key, cls);
    }
}
