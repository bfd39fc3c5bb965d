// Stands in for the analytics connector: it logs an event of another SDK for the measurement host's app.
package analytics;

import android.os.Bundle;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    public final MeasurementEngine engine;

    public AnalyticsConnectorImpl(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void logEvent(String origin, String name, Bundle params) {
        long now = System.currentTimeMillis();
        engine.getScheduler().post(() -> engine.logInternalEvent(now, params, origin, name));
    }
}
