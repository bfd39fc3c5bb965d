// Stand-in for gRPC's outlier-detection ejectors: kind 1 is success-rate, kind 0 failure-percentage ejection.
package outlier;

import java.util.ArrayList;
import java.util.Random;

public final class EjectionAlgorithm {
    private static final Random RANDOM = new Random();

    public final OutlierConfig config;
    public final grpc.ChannelCore logger;
    public final int kind;

    public EjectionAlgorithm(OutlierConfig config, grpc.ChannelCore logger, int kind) {
        this.config = config;
        this.logger = logger;
        this.kind = kind;
    }

    /** Ejects the trackers whose last interval was an outlier, judged on the inactive counters. */
    public void eject(TrackerMap trackers, long nowNanos) {
        int minimumHosts = kind == 1 ? config.successRate.minimumHosts : config.failurePercentage.minimumHosts;
        int requestVolume = kind == 1 ? config.successRate.requestVolume : config.failurePercentage.requestVolume;
        int enforcement = kind == 1 ? config.successRate.enforcementPercentage : config.failurePercentage.enforcementPercentage;
        ArrayList<AddressTracker> candidates = new ArrayList<>();
        for (AddressTracker tracker : trackers.byAddress.values()) {
            if (tracker.volume() >= requestVolume) {
                candidates.add(tracker);
            }
        }
        if (candidates.size() < minimumHosts || candidates.isEmpty()) {
            return;
        }
        double threshold;
        if (kind == 1) {
            double sum = 0;
            for (AddressTracker tracker : candidates) {
                sum += (double) tracker.successes() / tracker.volume();
            }
            double mean = sum / candidates.size();
            double squares = 0;
            for (AddressTracker tracker : candidates) {
                double deviation = (double) tracker.successes() / tracker.volume() - mean;
                squares += deviation * deviation;
            }
            threshold = mean - Math.sqrt(squares / candidates.size()) * (config.successRate.stdevFactor / 1000.0);
        } else {
            threshold = 1.0 - config.failurePercentage.threshold / 100.0;
        }
        for (AddressTracker tracker : candidates) {
            if (ejectedPercent(trackers) >= config.maxEjectionPercent) {
                return;
            }
            double successRate = (double) tracker.successes() / tracker.volume();
            if (!tracker.isEjected() && successRate < threshold && RANDOM.nextInt(100) < enforcement) {
                logger.log(1, "Ejecting endpoint with success rate {0} below {1}", successRate, threshold);
                tracker.eject(nowNanos);
            }
        }
    }

    private static double ejectedPercent(TrackerMap trackers) {
        int ejected = 0;
        for (AddressTracker tracker : trackers.byAddress.values()) {
            if (tracker.isEjected()) {
                ejected++;
            }
        }
        return trackers.byAddress.isEmpty() ? 0 : 100.0 * ejected / trackers.byAddress.size();
    }
}
