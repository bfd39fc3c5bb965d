package widgetview;

import android.view.View;
import android.widget.FrameLayout;

import widgetapi.Widget;
import widgetapi.WidgetHost;

/** Base of the widgets shown in a group's slots. */
public abstract class WidgetView implements Widget {
    public String key;
    public WidgetHost host;

    /** Makes the widget's view without attaching it; the host adds it with its own size. */
    public abstract View createView(FrameLayout parent);
}
