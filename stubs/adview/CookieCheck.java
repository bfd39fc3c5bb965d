// Stand-in for the ads SDK's WebView JS bridge that asks for query info with the WebView's cookie setting.
package adview;

import android.content.Context;
import android.webkit.WebView;

public final class CookieCheck {
    public final Context context;
    public final WebView webView;

    public CookieCheck(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
