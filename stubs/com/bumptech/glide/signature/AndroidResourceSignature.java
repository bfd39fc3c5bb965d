// Stand-in for the bundled image library's resource signature: night mode and app version.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

import java.util.Objects;

public class AndroidResourceSignature implements Key {
    public final int nightMode;
    public final Key appVersion;

    /**
     * Public here, unlike Glide, where obtain(Context) builds it through a private constructor.
     */
    public AndroidResourceSignature(int nightMode, Key appVersion) {
        this.nightMode = nightMode;
        this.appVersion = appVersion;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AndroidResourceSignature && ((AndroidResourceSignature) o).nightMode == nightMode
            && ((AndroidResourceSignature) o).appVersion.equals(appVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nightMode, appVersion);
    }
}
