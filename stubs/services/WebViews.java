// Stand-in for the ads SDK's WebView utilities.
package services;

import android.webkit.CookieManager;

public final class WebViews {
    /** The app's cookie manager, or null when WebView is not available on the device. */
    public CookieManager cookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
