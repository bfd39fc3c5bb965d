package app.memory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.callback.Callback;
import java.io.Serializable;
import java.util.Timer;

/**
 * Samples memory once a second on a Timer (MemoryTask). The callback gets the raw values as TYPE_TOTAL,
 * TYPE_AVAILABLE and TYPE_USED, then, through the handler, the smoothed used percent as 101
 * or an error text as ERROR (3).
 */
public class MemoryMonitor {
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_AVAILABLE = 1;
    public static final int TYPE_USED = 2;
    public static final int ERROR = 3;

    public final Context context;
    public final Callback callback;
    public final Handler handler;
    public float smoothing;
    public Timer timer;

    public MemoryMonitor(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (this.callback != null) {
                this.callback.onValueChanged(msg.what, (Serializable) msg.obj);
            }
            return true;
        });
    }

    public void start() {
        this.timer = new Timer("memory", true);
        this.timer.schedule(new MemoryTask(this), 0, 1000);
    }

    public void stop() {
        this.timer.cancel();
        this.timer = null;
        this.handler.removeCallbacksAndMessages(null);
    }
}
