// Stand-in for gRPC's outlier-detection EndpointTracker: call counters and ejection state of one endpoint.
package outlier;

import com.google.android.gms.internal.ads.bi;

import java.util.concurrent.atomic.AtomicLong;

public final class AddressTracker {
    public final OutlierConfig config;
    /** Counters of the current interval and of the last one; b counts successes, c failures. */
    public bi activeCounter = new bi(new AtomicLong(), 0, new AtomicLong());
    public bi inactiveCounter = new bi(new AtomicLong(), 0, new AtomicLong());
    public int multiplier;
    public Long ejectedAt;

    public AddressTracker(OutlierConfig config) {
        this.config = config;
    }

    public long volume() {
        return ((AtomicLong) inactiveCounter.b).get() + ((AtomicLong) inactiveCounter.c).get();
    }

    public double successRate() {
        return (double) ((AtomicLong) inactiveCounter.b).get() / volume();
    }

    public boolean isEjected() {
        return ejectedAt != null;
    }

    public void eject(long nowNanos) {
        ejectedAt = nowNanos;
        multiplier++;
    }

    public void uneject() {
        ejectedAt = null;
    }
}
