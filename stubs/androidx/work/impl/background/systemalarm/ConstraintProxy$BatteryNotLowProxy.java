// Stand-in for WorkManager's ConstraintProxy.BatteryNotLowProxy receiver; only its component name is used here.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;

public abstract class ConstraintProxy$BatteryNotLowProxy extends BroadcastReceiver {
}
