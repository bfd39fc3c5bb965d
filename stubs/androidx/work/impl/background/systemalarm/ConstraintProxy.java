// Stand-in for WorkManager's ConstraintProxy receivers; only their component names are used here.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;

public abstract class ConstraintProxy extends BroadcastReceiver {
    public abstract static class BatteryChargingProxy extends ConstraintProxy {
    }

    public abstract static class BatteryNotLowProxy extends ConstraintProxy {
    }

    public abstract static class StorageNotLowProxy extends ConstraintProxy {
    }

    public abstract static class NetworkStateProxy extends ConstraintProxy {
    }
}
