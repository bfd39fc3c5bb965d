// Stand-in for gRPC's OutlierDetectionLoadBalancer: the state its detection timer works on.
package outlier;

public final class OutlierDetector {
    public final io.grpc.internal.TimeProvider clock;
    public final TrackerMap trackers = new TrackerMap();
    public Long timerStart;

    public OutlierDetector(io.grpc.internal.TimeProvider clock) {
        this.clock = clock;
    }
}
