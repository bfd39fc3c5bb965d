package widgetfactory;

import android.content.Context;

import widgetdata.MetaWidget;
import widgetview.ClockWidget;
import widgetview.WidgetView;

public final class WidgetFactory {
    /** Makes the widget that metaWidget.id names, or null for an id it does not know. */
    public static WidgetView createWidgetView(Context context, MetaWidget metaWidget) {
        if ("clock".equals(metaWidget.id)) {
            return new ClockWidget(context);
        }
        return null;
    }
}
