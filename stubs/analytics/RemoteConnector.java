// Stands in for the client side of the remote measurement service.
package analytics;

public class RemoteConnector {
    public final MeasurementHost host;
    public MeasurementService service;

    public RemoteConnector(MeasurementHost host, MeasurementService service) {
        this.host = host;
        this.service = service;
    }

    public measurement.MeasurementPrefs prefs() {
        return host.prefs;
    }

    public MeasurementLogger logger() {
        return host.logger;
    }

    public IdentityStore identity() {
        return host.getIdentityStore();
    }

    /** Restarts the idle time after which the connection may be dropped; nothing here drops it on idle. */
    public void resetIdleTimer() {
    }

    public ParamUtils tools() {
        return host.utils;
    }
}
