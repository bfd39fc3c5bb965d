// Stand-in for gRPC's ConnectivityStateManager: the channel state and the callbacks waiting for it to change.
package connectivity;

import java.util.ArrayList;

public final class ConnectivityTracker {
    public io.grpc.ConnectivityState current = io.grpc.ConnectivityState.IDLE;
    public ArrayList<app.consent.StateListener> listeners = new ArrayList<>();

    public void gotoState(io.grpc.ConnectivityState newState) {
        // A null state is stored here, unlike gRPC, which throws NullPointerException on it.
        if (current == newState || current == io.grpc.ConnectivityState.SHUTDOWN) {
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
