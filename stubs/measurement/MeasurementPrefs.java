// Stands in for the measurement SDK's persisted state: session values, first referrer, app instance id and consent.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

public class MeasurementPrefs {
    public final SharedPreferences prefs;
    public final Pref<Boolean> startNewSession;
    public final Pref<Long> lastActiveTime;
    public final Pref<Long> sessionId;
    public final Pref<String> firstReferrer;
    public final Pref<String> instanceId;
    public final ConsentSettings consentSettings = new ConsentSettings();
    /** A session ends after this long without activity (30 minutes). */
    public long sessionTimeout = 1800000L;

    public MeasurementPrefs(Context context) {
        prefs = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
        startNewSession = new Pref<>(prefs, "start_new_session", false);
        lastActiveTime = new Pref<>(prefs, "last_pause_time", 0L);
        sessionId = new Pref<>(prefs, "session_id", 0L);
        firstReferrer = new Pref<>(prefs, "first_open_referrer", null);
        instanceId = new Pref<>(prefs, "app_instance_id", null);
    }

    public boolean hasSessionExpired(long now) {
        return now - lastActiveTime.get() > sessionTimeout;
    }

    public ConsentSettings consent() {
        return consentSettings;
    }
}
