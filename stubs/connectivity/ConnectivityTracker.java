// Stand-in for gRPC's ConnectivityStateManager: the channel state and the callbacks waiting for it to change.
package connectivity;

import java.util.ArrayList;

public final class ConnectivityTracker {
    public grpc.ChannelState current = grpc.ChannelState.IDLE;
    public ArrayList<app.consent.StateListener> listeners = new ArrayList<>();

    public void gotoState(grpc.ChannelState newState) {
        if (current == newState || current == grpc.ChannelState.SHUTDOWN) {
            return;
        }
        current = newState;
        if (listeners.isEmpty()) {
            return;
        }
        ArrayList<app.consent.StateListener> waiting = listeners;
        listeners = new ArrayList<>();
        for (app.consent.StateListener listener : waiting) {
            listener.runInExecutor();
        }
    }
}
