package widgetapi;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

/** What a widget group offers the page that shows it. */
public interface WidgetHost {
    void attachContext(Context context);

    View onCreateView(FrameLayout parent);

    void setColor2(int color);

    void setLifecycleOwner(LifecycleOwner owner);

    void start();
}
