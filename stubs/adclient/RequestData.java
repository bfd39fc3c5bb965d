// Stand-in for the ads SDK's internal request parcel.
package adclient;

import android.os.Bundle;

public final class RequestData {
    public final int format;
    public final Bundle extras;

    public RequestData(int format, Bundle extras) {
        this.format = format;
        this.extras = extras;
    }
}
