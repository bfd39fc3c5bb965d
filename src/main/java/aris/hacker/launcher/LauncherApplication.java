package aris.hacker.launcher;

import android.app.Application;
import app.resources.TypefaceCompatBase;

/** The launcher's Application: makes itself reachable through TypefaceCompatBase.instance. */
public class LauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceCompatBase.instance = this;
    }
}
