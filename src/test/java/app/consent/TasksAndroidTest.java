package app.consent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;


import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;

import com.google.android.gms.internal.ads.bi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

@RunWith(RobolectricTestRunner.class)
public class TasksAndroidTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();
    private final ArrayList<Object> seen = new ArrayList<>();

    @Test
    public void adsRunTheirRequests() {
        Executor background = com.bumptech.glide.c_2.a;
        com.bumptech.glide.c_2.a = Runnable::run;
        try {
            bi callback = new bi(null, 0, null);
            Bundle extras = new Bundle();
            new TaskRunnable(callback, new adview.CookieCheck(context, new WebView(context)), extras, 5).run();
            assertTrue(extras.containsKey("accept_3p_cookie"));
            assertTrue(((String) callback.c).contains("\"accept_3p_cookie\":" + extras.getBoolean("accept_3p_cookie")));
            new TaskRunnable(callback, context, null, 6).run();
            assertEquals("{\"package\":\"" + context.getPackageName() + "\"}", callback.c);
        } finally {
            com.bumptech.glide.c_2.a = background;
        }
        bridge.EventRelay relay = new bridge.EventRelay();
        new TaskRunnable(Collections.emptyMap(), relay, "ignored", 26).run();
        relay.listener = new com.google.android.gms.internal.ads.xd() {
            @Override
            public void a(String name, Map params) {
                seen.add(name);
            }
        };
        new TaskRunnable(Collections.emptyMap(), relay, "app_event", 26).run();
        dispatch.Dispatcher dispatcher = new dispatch.Dispatcher();
        requests.RequestBuilder builder = new requests.RequestBuilder(3);
        new TaskRunnable((callbacks.ResultCallback) request -> seen.add(request.request.format), dispatcher, builder, 27).run();
        adview.LoadRequest load = new adview.LoadRequest();
        new TaskRunnable((async.LoadListener) seen::add, dispatcher, load, 28).run();
        assertEquals(java.util.Arrays.asList("app_event", 3, load), seen);
    }

    private execution.WorkerRunner runner(futures.SettableResult workerFuture) {
        return new execution.WorkerRunner(new model.WorkRecord("id", "app.Worker"), new execution.ListenableWorker() {
            @Override
            public concurrent.PendingFuture startWork() {
                return workerFuture;
            }
        });
    }

    @Test
    public void workerRunsAndReportsCompletion() throws Exception {
        futures.SettableResult workerFuture = new futures.SettableResult();
        execution.WorkerRunner runner = runner(workerFuture);
        futures.SettableResult gate = new futures.SettableResult();
        gate.set(null);
        futures.SettableResult settable = new futures.SettableResult();
        new TaskRunnable(runner, gate, settable, 9).run();
        assertSame(workerFuture, runner.future);
        work.WorkResult retry = new work.WorkResult(2);
        workerFuture.set(retry);
        new TaskRunnable(runner, settable, "work id", 10).run();
        assertSame(retry, runner.result);
        new TaskRunnable(runner.needsReschedule, (execution.CompletionListener) (id, reschedule) -> seen.add(id + reschedule), "id", 8).run();
        assertEquals(Collections.singletonList("idtrue"), seen);
    }

    @Test
    public void failuresStillFinish() {
        futures.SettableResult failed = new futures.SettableResult();
        failed.setException(new IllegalStateException());
        new TaskRunnable(failed, (execution.CompletionListener) (id, reschedule) -> seen.add(reschedule), "id", 8).run();
        assertEquals(Collections.singletonList(true), seen);
        execution.WorkerRunner runner = runner(null);
        futures.SettableResult settable = new futures.SettableResult();
        new TaskRunnable(runner, failed, settable, 9).run();
        assertTrue(settable.isDone());
        assertNull(runner.future);
        futures.SettableResult nothing = new futures.SettableResult();
        nothing.set(null);
        work.WorkResult earlier = new work.WorkResult(0);
        runner.result = earlier;
        new TaskRunnable(runner, nothing, "work id", 10).run();
        assertSame(earlier, runner.result);
        assertTrue(runner.needsReschedule.isDone());
    }

    @Test
    public void proxiesTrackingAndStart() {
        BroadcastReceiver.PendingResult pending = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        Intent intent = new Intent().putExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        new TaskRunnable(pending, intent, context, 12).run();
        PackageManager pm = context.getPackageManager();
        int[] states = new int[4];
        Class<?>[] proxies = {ConstraintProxy$BatteryNotLowProxy.class, ConstraintProxy$BatteryChargingProxy.class,
                ConstraintProxy$StorageNotLowProxy.class, ConstraintProxy$NetworkStateProxy.class};
        for (int i = 0; i < 4; i++) {
            states[i] = pm.getComponentEnabledSetting(new ComponentName(context, proxies[i]));
        }
        assertArrayEquals(new int[] {2, 1, 2, 1}, states);
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(pending)).getFuture().isDone());

        WorkDatabase database = new WorkDatabase();
        model.WorkRecord constrained = new model.WorkRecord("a", "app.Worker");
        constrained.requiresCharging = true;
        database.u().byId.put("a", constrained);
        database.u().byId.put("b", new model.WorkRecord("b", "app.Worker"));
        scheduling.ConstraintScheduler scheduler = new scheduling.ConstraintScheduler();
        for (String id : new String[] {"a", "b", "missing"}) {
            new TaskRunnable(scheduler, database, id, 13).run();
        }
        assertEquals(Collections.singletonMap("a", constrained), scheduler.trackedById);
        assertEquals(Collections.singletonList(constrained), scheduler.tracker.watched);

        execution.WorkManagerHandle handle = new execution.WorkManagerHandle(new execution.Processor());
        runtime.RuntimeExtras extras = new runtime.RuntimeExtras();
        new TaskRunnable(extras, handle, "a", 14).run();
        assertSame(extras, handle.processor.started.get("a"));
    }

    @Test
    public void fontReplyPostedToHandlerThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        fonts.ReplyConsumer consumer = value -> seen.add(Looper.myLooper() == Looper.getMainLooper() ? value : "off thread");
        new TaskRunnable(handler, (java.util.concurrent.Callable) () -> "font", consumer, 11).run();
        new TaskRunnable(handler, (java.util.concurrent.Callable) () -> {
            throw new java.io.IOException();
        }, consumer, 11).run();
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("font", null), seen);
    }
}
