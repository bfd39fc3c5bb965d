// Stands in for the measurement SDK's cache of the app instance id.
package analytics;

public class IdentityStore {
    public String appInstanceId;

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    /** Forgets the cached id, so it is fetched afresh. */
    public void reset() {
        appInstanceId = null;
    }
}
