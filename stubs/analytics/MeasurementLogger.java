// Stands in for the measurement SDK's logger: one channel a priority, all under one tag.
package analytics;

import android.util.Log;

public class MeasurementLogger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    /** The same channel as warning, under the name the session code uses. */
    public final LogChannel warnings = warning;
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public static AppIdValue appIdValue(String appId) {
        return new AppIdValue(appId);
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable(LogChannel.TAG, level);
    }
}
