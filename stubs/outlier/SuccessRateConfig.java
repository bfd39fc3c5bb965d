// Stand-in for gRPC's outlier-detection SuccessRateEjection settings.
package outlier;

public final class SuccessRateConfig {
    /** The threshold is the mean success rate less stdevFactor / 1000 standard deviations. */
    public final int stdevFactor;
    public final int minimumHosts;
    public final int requestVolume;

    public SuccessRateConfig(int stdevFactor, int minimumHosts, int requestVolume) {
        this.stdevFactor = stdevFactor;
        this.minimumHosts = minimumHosts;
        this.requestVolume = requestVolume;
    }
}
