// Stand-in for WorkManager's ConstraintProxyUpdateReceiver; only its log tag is used here.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;

public abstract class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    public static final String TAG = "ConstrntProxyUpdtRecvr";
}
