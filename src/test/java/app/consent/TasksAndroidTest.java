/*
 * Exercises TaskRunnable across many of its integer task codes under Robolectric. Each case builds
 * one from three argument objects and a code, calls run() on the test thread, and then checks what
 * the arguments received or how their state changed. The seen list is shared by every callback,
 * listener and consumer the tests install, so most tests end by comparing it with one exact
 * ordered list. The worker tests chain runs in order: code 9 starts the worker once its first
 * future is done, code 10 reads the worker's result, and code 8 passes the reschedule outcome to
 * the ExecutionListener.
 */
package app.consent;

import static org.junit.Assert.*;

import android.content.*;
import android.os.*;
import android.webkit.WebView;

import androidx.work.*;
import androidx.work.impl.*;
import androidx.work.impl.background.systemalarm.*;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.internal.ads.bi;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

@RunWith(RobolectricTestRunner.class)
public class TasksAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<Object> seen = new ArrayList<>();
    /**
     * Keeps only the reschedule flag, so seen shows true or false for each finished work item.
     */
    private final ExecutionListener listener = (id, reschedule) -> seen.add(reschedule);

    @Test
    public void adsRunTheirRequests() {
        // The saved value is replaced by Runnable::run, which runs a submitted task on the calling
        // thread, so the reply is already there when the assertion reads it. The saved value is
        // put back right after, so later tests get it back.
        Executor background = com.bumptech.glide.c_2.a;
        com.bumptech.glide.c_2.a = Runnable::run;
        bi callback = new bi(null, 0, null);
        Bundle extras = new Bundle();
        new TaskRunnable(callback, new adview.CookieCheck(context, new WebView(context)), extras, 5).run();
        com.bumptech.glide.c_2.a = background;
        // The JSON must carry accept_3p_cookie equal to the flag in extras, and that flag falls
        // back to true when unset, as it is in this empty Bundle.
        assertTrue(((String) callback.c).contains("\"accept_3p_cookie\":" + extras.getBoolean("accept_3p_cookie", true)));
        new TaskRunnable(callback, context, null, 6).run();
        assertEquals("{\"package\":\"" + context.getPackageName() + "\"}", callback.c);
        bridge.EventRelay relay = new bridge.EventRelay();
        // With no listener on the relay the event is dropped without error, which is why the final
        // list holds app_event but not ignored.
        new TaskRunnable(null, relay, "ignored", 26).run();
        relay.listener = new com.google.android.gms.internal.ads.xd() {
            @Override
            public void a(String name, Map params) {
                seen.add(name);
            }
        };
        new TaskRunnable(null, relay, "app_event", 26).run();
        dispatch.Dispatcher dispatcher = new dispatch.Dispatcher();
        // Code 27 hands the dispatcher a request built with 3, and the ResultCallback records that
        // request's format, which is the 3 in the final list.
        new TaskRunnable((callbacks.ResultCallback) r -> seen.add(r.request.format), dispatcher, new requests.RequestBuilder(3), 27).run();
        adview.LoadRequest load = new adview.LoadRequest();
        new TaskRunnable((async.LoadListener) seen::add, dispatcher, load, 28).run();
        assertEquals(Arrays.asList("app_event", 3, load), seen);
    }

    private WorkerWrapper runner(SettableFuture workerFuture) {
        return new WorkerWrapper(new WorkSpec("app.Worker"), new ListenableWorker() {
            @Override
            public SettableFuture startWork() {
                return workerFuture;
            }
        });
    }

    private static SettableFuture done(Object value) {
        SettableFuture result = new SettableFuture();
        result.set(value);
        return result;
    }

    @Test
    public void workerRunsAndReportsCompletion() {
        SettableFuture workerFuture = new SettableFuture();
        WorkerWrapper runner = runner(workerFuture);
        SettableFuture settable = new SettableFuture();
        // The first future is already done, so code 9 starts the worker at once and keeps the
        // worker's still pending future.
        new TaskRunnable(runner, done(null), settable, 9).run();
        assertSame(workerFuture, runner.future);
        ListenableWorker.Result retry = new ListenableWorker.Result(2);
        workerFuture.set(retry);
        // Code 10 reads the worker's completed future into runner.result; the settable passed here
        // is the one code 9 received.
        new TaskRunnable(runner, settable, "work", 10).run();
        assertSame(retry, runner.result);
        // Code 8 forwards the outcome held in needsReschedule to the listener; after Result(2)
        // that outcome is true.
        new TaskRunnable(runner.needsReschedule, listener, "id", 8).run();
        assertEquals(Arrays.asList(true), seen);
    }

    @Test
    public void failuresStillFinish() {
        SettableFuture failed = new SettableFuture();
        failed.setException(new IllegalStateException());
        // A failed future still reaches the listener, and it is reported with reschedule set to
        // true.
        new TaskRunnable(failed, listener, "id", 8).run();
        assertEquals(Arrays.asList(true), seen);
        WorkerWrapper runner = runner(null);
        SettableFuture settable = new SettableFuture();
        // Even when the first future has failed, settable still ends up done, so nothing waiting
        // on it is left hanging.
        new TaskRunnable(runner, failed, settable, 9).run();
        assertTrue(settable.isDone());
        ListenableWorker.Result earlier = new ListenableWorker.Result(0);
        // A result already set must survive a code-10 run whose future yields null, and
        // needsReschedule is completed either way.
        runner.result = earlier;
        new TaskRunnable(runner, done(null), "work", 10).run();
        assertSame(earlier, runner.result);
        assertTrue(runner.needsReschedule.isDone());
    }

    @Test
    public void proxiesTrackingAndStart() {
        BroadcastReceiver.PendingResult pending = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        Intent intent = new Intent().putExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        new TaskRunnable(pending, intent, context, 12).run();
        for (Class<?> proxy : new Class<?>[] {ConstraintProxy.BatteryNotLowProxy.class, ConstraintProxy.BatteryChargingProxy.class,
                ConstraintProxy.StorageNotLowProxy.class, ConstraintProxy.NetworkStateProxy.class}) {
            seen.add(context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, proxy)));
        }
        // 1 and 2 are PackageManager's enabled and disabled states. After code 12 only the
        // charging and network proxies, whose flags were set in the intent, are enabled, and the
        // pending broadcast result is finished.
        assertEquals(Arrays.asList(2, 1, 2, 1), seen);
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(pending)).getFuture().isDone());

        // Only a stored spec with a constraint gets tracked. a has requiresCharging; b has none;
        // the third id is not in the database. Neither of the last two adds an entry or throws.
        androidx.work.impl.WorkDatabase database = new androidx.work.impl.WorkDatabase();
        WorkSpec constrained = new WorkSpec("app.Worker");
        constrained.requiresCharging = true;
        database.workSpecDao().byId.put("a", constrained);
        database.workSpecDao().byId.put("b", new WorkSpec("app.Worker"));
        SystemForegroundDispatcher scheduler = new SystemForegroundDispatcher();
        for (String id : new String[] {"a", "b", "missing"}) {
            new TaskRunnable(scheduler, database, id, 13).run();
        }
        assertEquals(Arrays.asList("a"), new ArrayList<>(scheduler.trackedById.keySet()));
        assertEquals(Arrays.asList(constrained), scheduler.tracker.watched);

        WorkManagerImpl handle = new WorkManagerImpl(new Processor());
        WorkerParameters.RuntimeExtras extras = new WorkerParameters.RuntimeExtras();
        new TaskRunnable(extras, handle, "a", 14).run();
        assertSame(extras, handle.processor.started.get("a"));
    }

    @Test
    public void fontReplyPostedToHandlerThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        androidx.core.util.Consumer consumer = seen::add;
        // Code 11 posts each callable's outcome to the handler's looper for the consumer, and a
        // callable that throws yields null instead of an exception.
        new TaskRunnable(handler, (Callable) () -> "font", consumer, 11).run();
        new TaskRunnable(handler, (Callable) () -> {
            throw new Exception();
        }, consumer, 11).run();
        // Nothing arrives before the main looper is drained, so delivery is posted rather than
        // made inline; draining then gives both replies in submission order.
        assertEquals(Arrays.asList(), seen);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("font", null), seen);
    }
}
