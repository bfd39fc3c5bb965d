// Stand-in for WorkManager's ConstraintProxy.BatteryChargingProxy receiver; only its component name is used here.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;

public abstract class ConstraintProxy$BatteryChargingProxy extends BroadcastReceiver {
}
