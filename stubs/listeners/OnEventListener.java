// Stands in for the measurement SDK's listener of logged events.
package listeners;

import android.os.Bundle;

public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
