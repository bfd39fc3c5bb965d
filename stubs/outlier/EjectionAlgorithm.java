// Stand-in for gRPC's outlier-detection ejectors: kind 1 is success-rate, kind 0 failure-percentage ejection.
package outlier;

import java.util.ArrayList;

public final class EjectionAlgorithm {
    public final OutlierConfig config;
    public final grpc.ChannelCore logger;
    public final int kind;

    public EjectionAlgorithm(OutlierConfig config, grpc.ChannelCore logger, int kind) {
        this.config = config;
        this.logger = logger;
        this.kind = kind;
    }

    /** Ejects the endpoints whose last interval (the inactive counters) was an outlier. */
    public void eject(TrackerMap trackers, long nowNanos) {
        ArrayList<AddressTracker> candidates = new ArrayList<>();
        for (AddressTracker tracker : trackers.byAddress.values()) {
            if (tracker.volume() >= (kind == 1 ? config.successRate.requestVolume : config.failurePercentage.requestVolume)) {
                candidates.add(tracker);
            }
        }
        if (candidates.size() < (kind == 1 ? config.successRate.minimumHosts : config.failurePercentage.minimumHosts)) {
            return;
        }
        // Failure-percentage ejection: a success rate below 1 - threshold%.
        double threshold = kind == 1 ? 0 : 1.0 - config.failurePercentage.threshold / 100.0;
        if (kind == 1) {
            double sum = 0;
            double squares = 0;
            for (AddressTracker tracker : candidates) {
                sum += tracker.successRate();
                squares += tracker.successRate() * tracker.successRate();
            }
            double mean = sum / candidates.size();
            threshold = mean - Math.sqrt(Math.max(0, squares / candidates.size() - mean * mean)) * (config.successRate.stdevFactor / 1000.0);
        }
        for (AddressTracker tracker : candidates) {
            int ejected = 0;
            for (AddressTracker other : trackers.byAddress.values()) {
                ejected += other.isEjected() ? 1 : 0;
            }
            if (100.0 * ejected / trackers.byAddress.size() >= config.maxEjectionPercent) {
                return;
            }
            // Every outlier here is ejected; gRPC ejects one only when a random draw falls below
            // enforcementPercentage, which this stub lacks.
            if (!tracker.isEjected() && tracker.successRate() < threshold) {
                logger.log(1, "Ejecting endpoint with success rate {0} below {1}", tracker.successRate(), threshold);
                tracker.eject(nowNanos);
            }
        }
    }
}
