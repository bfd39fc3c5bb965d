// Stands in for the analytics connector interface that other SDKs log through.
package analytics;

public interface AnalyticsConnector {
}
