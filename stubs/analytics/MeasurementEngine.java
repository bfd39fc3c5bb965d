// Stands in for the measurement engine: it keeps the processed events and the user and conditional properties of each app.
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class MeasurementEngine {
    public final MeasurementHost service;
    public final EventParser parser = new EventParser();
    public final ConfigCache configCache = new ConfigCache();
    public final EventStore store;
    public final ArrayList<Event> events = new ArrayList<>();
    /** Keyed by appId + ":" + property name. */
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public final HashMap<String, ConditionalProperty> conditionalProperties = new HashMap<>();

    public MeasurementEngine(MeasurementHost service) {
        this.service = service;
        this.store = new EventStore(service, parser);
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public MeasurementLogger logger() {
        return service.logger;
    }

    public Worker getScheduler() {
        return service.worker;
    }

    public void verifyOnWorker() {
        service.worker.checkOnWorker();
    }

    public void processEvent(Event event, String appId) {
        verifyOnWorker();
        checks.Require.notEmpty(appId);
        logger().verbose.log(appId, event, "Logging event, appId");
        events.add(event);
    }

    public void setConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.put(appInfo.appId + ":" + property.property.name, property);
    }

    public void clearConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.remove(appInfo.appId + ":" + property.property.name);
    }

    public void setUserProperty(UserProperty property, AppInfo appInfo) {
        userProperties.put(appInfo.appId + ":" + property.name, property.value());
    }

    public void clearUserProperty(String name, AppInfo appInfo) {
        userProperties.remove(appInfo.appId + ":" + name);
    }

    /** Event-recorder call of the session code: sets a property of the host's app. */
    public void setUserProperty(long timeMillis, Object value, String origin, String name) {
        setUserProperty(new UserProperty(name, value), new AppInfo(service.appId));
    }

    /** Event-recorder call of the session code: processes an event of the host's app. */
    public void logInternalEvent(long timeMillis, Bundle params, String origin, String name) {
        processEvent(new Event(name, new EventParams(params), origin, timeMillis), service.appId);
    }
}
