// Stands in for the measurement service's binder side: it hands each event to the engine on the worker.
package analytics;

public class ServiceHandler {
    public final MeasurementEngine engine;

    public ServiceHandler(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void dispatchEvent(Event event, AppInfo appInfo) {
        engine.processEvent(event, appInfo.appId);
    }
}
