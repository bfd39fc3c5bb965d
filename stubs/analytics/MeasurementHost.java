// Stands in for the measurement SDK's host (its global state): app id, worker, logger, utils, prefs and identity.
package analytics;

import android.content.Context;

import java.time.Clock;

public class MeasurementHost {
    public final Context context;
    public final String appId;
    public final Clock clock = Clock.systemUTC();
    public final Worker worker = new Worker();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final ParamUtils utils = new ParamUtils();
    public final EventNames formatter = new EventNames();
    public final IdentityStore identityStore = new IdentityStore();
    public final measurement.MeasurementPrefs prefs;
    public boolean enabled = true;

    public MeasurementHost(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        this.prefs = new measurement.MeasurementPrefs(context);
    }

    public static void checkInitialized(Object component) {
        MeasurementEngine.requireInitialized(component);
    }

    public static void checkStarted(Object component) {
        MeasurementEngine.requireInitialized(component);
    }

    public static void checkReady(Object component) {
        MeasurementEngine.requireInitialized(component);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IdentityStore getIdentityStore() {
        return identityStore;
    }
}
