/*
 * Holds one sample taken elsewhere and, when run, reports total, available and used in that order.
 */
package app.memory;

import app.callback.Callback;

/** Hands one memory sample to the monitor's callback on the handler's thread. */
public class MemoryRunnable implements Runnable {
    public final MemoryMonitor monitor;
    public final long total;
    public final long available;
    public final float used;

    public MemoryRunnable(MemoryMonitor monitor, long total, long available, float used) {
        this.monitor = monitor;
        this.total = total;
        this.available = available;
        this.used = used;
    }

    @Override
    public void run() {
        Callback callback = this.monitor.callback;
        // The three reports run back to back on one thread, so a listener sees total and available
        // before used.
        callback.onValueChanged(MemoryMonitor.TYPE_TOTAL, this.total);
        callback.onValueChanged(MemoryMonitor.TYPE_AVAILABLE, this.available);
        callback.onValueChanged(MemoryMonitor.TYPE_USED, this.used);
    }
}
