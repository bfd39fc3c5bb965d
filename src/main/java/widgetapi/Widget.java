package widgetapi;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/** One widget in a group's slot: start begins its updates, resume refreshes it, stop ends them, destroy lets it go. */
public interface Widget {
    void setColor(int color);

    void setLifecycleOwner(LifecycleOwner owner);

    void start(Function0 onStarted);

    void resume();

    void stop();

    void destroy();
}
