// Stands in for the measurement SDK's hook that logs an event for an app.
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
