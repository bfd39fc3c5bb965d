// Stands in for the measurement SDK's session tracker: its host, prefs, logger and event recorder.
package measurement;

public class SessionController {
    public final Object owner;
    public final analytics.MeasurementEngine recorder;

    public SessionController(analytics.MeasurementEngine recorder) {
        this.owner = recorder.service;
        this.recorder = recorder;
    }

    public void checkOnWorkerThread() {
        recorder.verifyOnWorker();
    }

    public void checkActive() {
        analytics.MeasurementHost.checkInitialized(recorder.store);
    }

    public MeasurementPrefs getPrefs() {
        return ((analytics.MeasurementHost) owner).prefs;
    }

    public analytics.MeasurementLogger getLogger() {
        return ((analytics.MeasurementHost) owner).logger;
    }

    public analytics.MeasurementEngine getEventRecorder() {
        return recorder;
    }
}
