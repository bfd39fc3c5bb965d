// Stand-in for the bundled androidx BundleCompat: only its API-33+ typed lookup is used here.
package androidx.core.os;

import android.os.Bundle;

public final class BundleCompat {
    public static final class Api33Impl {
        public static <T> T getParcelable(Bundle bundle, String key, Class<T> cls) {
            return bundle.getParcelable(key, cls);
        }
    }
}
