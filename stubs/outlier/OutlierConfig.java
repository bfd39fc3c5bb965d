// Stand-in for gRPC's OutlierDetectionLoadBalancerConfig; times are in nanoseconds, null turns an algorithm off.
package outlier;

/**
 * Lacks gRPC's detection interval, which the real config carries as intervalNanos.
 */
public final class OutlierConfig {
    public final Long baseEjectionTime;
    public final Long maxEjectionTime;
    public final int maxEjectionPercent;
    public final SuccessRateConfig successRate;
    public final FailurePercentConfig failurePercentage;

    public OutlierConfig(Long baseEjectionTime, Long maxEjectionTime, int maxEjectionPercent, SuccessRateConfig successRate,
            FailurePercentConfig failurePercentage) {
        this.baseEjectionTime = baseEjectionTime;
        this.maxEjectionTime = maxEjectionTime;
        this.maxEjectionPercent = maxEjectionPercent;
        this.successRate = successRate;
        this.failurePercentage = failurePercentage;
    }
}
