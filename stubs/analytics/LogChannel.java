// Stands in for a measurement log channel; the message comes last, after the values it describes.
package analytics;

import android.util.Log;

public class LogChannel {
    public static final String TAG = "Measurement";
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String msg) {
        Log.println(priority, TAG, msg);
    }

    public void log(Object value, String msg) {
        log(msg + ": " + value);
    }

    public void log(Object value, Object value2, String msg) {
        log(msg + ": " + value + ", " + value2);
    }

    public void logValue(Object value, String msg) {
        log(value, msg);
    }
}
