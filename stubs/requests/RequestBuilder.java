// Stand-in for the ads SDK's AdRequest.Builder: the request format and its network extras.
package requests;

import android.os.Bundle;

public final class RequestBuilder {
    public final int format;
    public Bundle extras = new Bundle();

    public RequestBuilder(int format) {
        this.format = format;
    }

    public RequestBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }
}
