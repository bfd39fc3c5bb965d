// Stands in for the measurement SDK's app metadata parcel.
package analytics;

public class AppInfo {
    public final String appId;
    public String gmpAppId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
