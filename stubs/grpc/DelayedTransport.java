// Stand-in for gRPC's DelayedClientTransport: holds calls until a picker can place them.
package grpc;

import java.util.ArrayList;

public final class DelayedTransport {
    /** Pending calls; each one picks again with {@link #lastPicker} when run. */
    public final ArrayList<Runnable> pendingCalls = new ArrayList<>();
    public ChannelCore lastPicker;

    public void reprocess(ChannelCore picker) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            lastPicker = picker;
            if (picker == null || pendingCalls.isEmpty()) {
                return;
            }
            toRun = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (Runnable call : toRun) {
            call.run();
        }
    }
}
