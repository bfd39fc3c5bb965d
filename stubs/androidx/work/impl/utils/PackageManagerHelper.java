// Stand-in for WorkManager's PackageManagerHelper: enables or disables one of the app's components.
package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public final class PackageManagerHelper {
    private PackageManagerHelper() {
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        // A failing call throws out of this stub; WorkManager's version catches and logs it.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        Logger.get().debug("PackageManagerHelper", component.getName() + " " + (enabled ? "enabled" : "disabled"));
    }
}
