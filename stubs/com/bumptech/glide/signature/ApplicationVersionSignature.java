// Stand-in for the bundled image library's app-version signature cache: package name to key.
package com.bumptech.glide.signature;

import java.util.concurrent.ConcurrentHashMap;

public final class ApplicationVersionSignature {
    public static ConcurrentHashMap PACKAGE_NAME_TO_KEY = new ConcurrentHashMap();
}
