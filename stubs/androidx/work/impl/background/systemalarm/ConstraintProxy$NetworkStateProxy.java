// Stand-in for WorkManager's ConstraintProxy.NetworkStateProxy receiver; only its component name is used here.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;

public abstract class ConstraintProxy$NetworkStateProxy extends BroadcastReceiver {
}
