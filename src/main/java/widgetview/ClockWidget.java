/*
 * Shows the current time in a TextView that it creates itself. start and resume set running and
 * refresh at once; each refresh rewrites the text, cancels whatever the main-thread handler still
 * holds and, while running, posts a RefreshTask timed for the next whole minute. stop clears
 * running and empties the handler, and destroy also drops the view, so later setColor and refresh
 * calls skip the text.
 */
package widgetview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.widget.RefreshTask;
import app.widget.Refresher;

import java.util.Date;

import kotlin.jvm.functions.Function0;

/** Shows the time; while running it refreshes at each new minute, refresh n scheduling refresh n + 1. */
public final class ClockWidget extends WidgetView implements Refresher {
    public final Context context;
    /**
     * Bound to the main looper, so posted refreshes run on the UI thread;
     * removeCallbacksAndMessages(null) clears every task this handler holds.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView view;
    public boolean running;
    /**
     * Holds the count from the latest refresh, which resume passes back in so a restart continues
     * the numbering.
     */
    public int refreshes;

    public ClockWidget(Context context) {
        this.context = context;
    }

    @Override
    public View createView(FrameLayout parent) {
        this.view = new TextView(this.context);
        this.view.setTextSize(32.0f);
        return this.view;
    }

    @Override
    public void setColor(int color) {
        // view is null before createView and after destroy, so the colour is only applied when a
        // view exists.
        if (this.view != null) {
            this.view.setTextColor(color);
        }
    }

    /** The container's observer already passes the owner's events on. */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    @Override
    public void start(Function0 onStarted) {
        resume();
        onStarted.invoke();
    }

    @Override
    public void resume() {
        this.running = true;
        refresh(this.refreshes);
    }

    @Override
    public void stop() {
        this.running = false;
        // Removing all pending tasks after clearing running stops the minute chain; a task already
        // running sees running false and posts nothing.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        stop();
        this.view = null;
    }

    @Override
    public void refresh(int count) {
        this.refreshes = count;
        if (this.view != null) {
            this.view.setText(DateFormat.getTimeFormat(this.context).format(new Date()));
        }
        // Clearing first keeps at most one pending refresh, even when refresh is called directly
        // while a task is queued.
        this.handler.removeCallbacksAndMessages(null);
        if (this.running) {
            RefreshTask next = new RefreshTask(this, count);
            // Delay runs to the next minute boundary: at 45,000 ms past the minute it is 15,000
            // ms; exactly on the boundary it is a full 60,000 ms.
            this.handler.postDelayed(() -> next.invoke(), 60000 - System.currentTimeMillis() % 60000);
        }
    }
}
