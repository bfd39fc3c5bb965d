// Stands in for the crash reporter's report queue: it completes each sent report's task and keeps the backoff step.
package reports;

public class ReportQueue {
    public final OnDemandCounter counter = new OnDemandCounter();
    public double ratePerMinute;
    public double base;
    public int step;
    public long lastUpdatedMs;

    public ReportQueue(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    public void send(crash.SessionReport report, tasks.TaskSource source) {
        source.trySetResult(report);
    }

    /** Falls by one for each send interval (60000 / ratePerMinute ms) since the last change. */
    public int step() {
        long now = System.currentTimeMillis();
        if (lastUpdatedMs == 0L) {
            lastUpdatedMs = now;
        }
        int passed = (int) ((now - lastUpdatedMs) * ratePerMinute / 60000.0);
        if (passed > 0) {
            step = Math.max(0, step - passed);
            lastUpdatedMs = now;
        }
        return step;
    }
}
