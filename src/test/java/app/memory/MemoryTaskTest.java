/*
 * Checks that MemoryTask reads memory figures through a MemoryMonitor and reports them to the
 * monitor's Callback, which here stores the latest value for each type in values. Both tests drain
 * the main looper after run() and only then assert on values.
 */
package app.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import app.callback.Callback;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import utils.MemoryUtils;

@RunWith(RobolectricTestRunner.class)
public class MemoryTaskTest {
    final Map<Integer, Serializable> values = new HashMap<>();
    final Callback callback = new Callback() {
        @Override
        public void onValueChanged(int type, Serializable value) {
            values.put(type, value);
        }

        @Override
        public void onReset() {
        }
    };

    @Test
    public void smoothedPercent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so 75 percent is in use.
        memory.availMem = MemoryUtils.totalMemory() / 4;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        MemoryMonitor monitor = new MemoryMonitor(context, callback);
        // A starting smoothing value. The run moves it into a narrow band near -0.49, and the
        // figure reported under 101 is 75 × (1 - smoothing), about 75 × 1.49 ≈ 112.
        monitor.smoothing = -0.5f;
        new MemoryTask(monitor).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(monitor.smoothing >= -0.498f && monitor.smoothing <= -0.4904f);
        assertEquals(MemoryUtils.totalMemory(), values.get(MemoryMonitor.TYPE_TOTAL));
        assertEquals(memory.availMem, values.get(MemoryMonitor.TYPE_AVAILABLE));
        assertEquals(75f * (1 - monitor.smoothing), (Float) values.get(101), 1e-4f);
    }

    @Test
    public void failureSendsErrorText() {
        // A context that returns null for every system service makes the task fail. The failure
        // arrives as a single ERROR entry holding the exception's text, with no figures reported.
        Context broken = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        new MemoryTask(new MemoryMonitor(broken, callback)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(values.toString(), ((String) values.get(MemoryMonitor.ERROR)).startsWith("java.lang.NullPointerException"));
        assertEquals(1, values.size());
    }
}
