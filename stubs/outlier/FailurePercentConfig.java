// Stand-in for gRPC's outlier-detection FailurePercentageEjection settings.
package outlier;

public final class FailurePercentConfig {
    /** Endpoints failing more than this percentage of calls are ejected. */
    public final int threshold;
    public final int minimumHosts;
    public final int requestVolume;

    public FailurePercentConfig(int threshold, int minimumHosts, int requestVolume) {
        this.threshold = threshold;
        this.minimumHosts = minimumHosts;
        this.requestVolume = requestVolume;
    }
}
