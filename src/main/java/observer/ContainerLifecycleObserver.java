/*
 * Forwards lifecycle events to every widget in a WidgetContainer: ON_RESUME calls resume, ON_STOP
 * calls stop and ON_DESTROY calls destroy on each widget in the container's widgets map. Other
 * events are ignored, and so is any kind other than 1.
 */
package observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.widget.WidgetContainer;

import java.util.Collection;

import widgetapi.Widget;

/** Kind 1: passes the owner's resume, stop and destroy on to every widget of the WidgetContainer target. */
public final class ContainerLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public ContainerLifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // For any other kind, target is never cast.
        if (this.kind != 1) {
            return;
        }
        // target must be a WidgetContainer; the event is checked for each widget, so every widget
        // gets the same call.
        for (Widget widget : (Collection<Widget>) ((WidgetContainer) this.target).widgets.values()) {
            if (event == Lifecycle.Event.ON_RESUME) {
                widget.resume();
            } else if (event == Lifecycle.Event.ON_STOP) {
                widget.stop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                widget.destroy();
            }
        }
    }
}
