// Stand-in for gRPC's outlier-detection FailurePercentageEjection settings.
package outlier;

public final class FailurePercentConfig {
    public final int threshold;
    public final int enforcementPercentage;
    public final int minimumHosts;
    public final int requestVolume;

    public FailurePercentConfig(int threshold, int enforcementPercentage, int minimumHosts, int requestVolume) {
        this.threshold = threshold;
        this.enforcementPercentage = enforcementPercentage;
        this.minimumHosts = minimumHosts;
        this.requestVolume = requestVolume;
    }
}
