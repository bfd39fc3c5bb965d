// Stands in for the measurement logger's app id wrapper.
package analytics;

public class AppIdValue {
    public final String appId;

    public AppIdValue(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
