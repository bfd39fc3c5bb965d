/*
 * Runs one of many unrelated jobs, chosen by an integer kind fixed when the object is built. The
 * jobs cover gRPC channel callbacks and transport connection, outlier-ejection sweeps, WorkManager
 * worker steps and proxy toggling, analytics parameter storage, event evaluation, an HTTP fetch,
 * app instance id lookup, report backoff, and forwarding to dispatchers. Three untyped operand
 * fields carry each job's inputs. Every branch casts them to its own types, so the constructor's
 * argument order must match what the chosen kind reads. run() switches on kind; kinds 0 to 28 each
 * have a branch, and any other kind runs the subject as a scheduled task on the target.
 */
package app.consent;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PackageManagerHelper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.measurement.zzc;

import io.grpc.StatusException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A {@link Runnable} that performs one of several tasks, selected by {@link #kind},
 * on up to three untyped parameters.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and toString(). Kinds 0 to 28 have their own cases in run().
     * Every other value, including the 29 that toString() recognizes, reaches run()'s default
     * branch.
     */
    public final int kind;
    /**
     * The first operand. Its type depends on kind, and a mismatch only shows up as a
     * ClassCastException when run() casts it.
     */
    public Object subject;
    /**
     * The second operand, cast per kind like subject. For kinds 21, 22 and 23 it holds the
     * receiver, the app info or the parameter bundle.
     */
    public Object argument;
    /**
     * Usually the object the job acts on, such as a channel, transport, connector, worker wrapper
     * or handler, depending on kind.
     */
    public Object target;

    /**
     * Leaves all three operands null, so they must be assigned before run(), because every branch
     * reads at least one of them.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the operands in subject, argument, target order. The boolean parameter is not stored.
     */
    public TaskRunnable(int kind, Object subject, Object argument, Object target, boolean tagged) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Builds a kind 20 HTTP fetch. The URL goes to subject, the callback to argument and the
     * fetcher to target. The appId goes through a non-empty check but is not kept.
     */
    public TaskRunnable(analytics.NetworkFetcher fetcher, String appId, URL url, analytics.FetchCallback callback) {
        this.kind = 20;
        this.target = fetcher;
        checks.Require.notEmpty(appId);
        this.subject = url;
        this.argument = callback;
    }

    /**
     * Same fields as the other general constructor, but takes target first. Callers must pick the
     * constructor whose order matches their arguments.
     */
    public TaskRunnable(Object target, Object subject, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.argument = argument;
    }

    /** Enables or disables the constraint proxy receivers as requested by the intent. */
    private void updateProxyStates() {
        // For kind 12 the operands are the broadcast's pending result, the context and the intent
        // that carries the four proxy flags.
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
        Context context = (Context) this.argument;
        Intent intent = (Intent) this.subject;
        try {
            // An absent extra reads as false, so a flag left out of the intent disables that
            // proxy.
            boolean batteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
            boolean batteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
            boolean storageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
            boolean networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
            Logger
                    .get()
                    .debug(
                            ConstraintProxyUpdateReceiver.TAG, "Updating proxies: BatteryNotLowProxy enabled ("
                                    + batteryNotLowProxyEnabled
                                    + "), BatteryChargingProxy enabled ("
                                    + batteryChargingProxyEnabled
                                    + "), StorageNotLowProxy ("
                                    + storageNotLowProxyEnabled
                                    + "), NetworkStateProxy enabled ("
                                    + networkStateProxyEnabled
                                    + ")");
            // Each proxy component is switched on its own. A throw part way leaves the earlier
            // components already changed.
            PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLowProxyEnabled);
            PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryChargingProxyEnabled);
            PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLowProxyEnabled);
            PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkStateProxyEnabled);
        } finally {
            // Runs in finally so the pending broadcast result is always finished, even when
            // logging or a package manager call throws.
            pendingResult.finish();
        }
    }

    /** Starts tracking the work item's constraints if it has any. */
    private void enqueueEligibleWork() {
        // Looks up the work spec by the id in argument. An unknown id gives null, and the method
        // then does nothing.
        WorkSpec record = ((WorkDatabase) this.subject).workSpecDao().getWorkSpec((String) this.argument);
        if (record != null && record.hasConstraints()) {
            // The map, the constrained set and the tracker are updated under the dispatcher's
            // lock, so other code using that lock never sees a half-added record.
            synchronized (((SystemForegroundDispatcher) this.target).lock) {
                ((SystemForegroundDispatcher) this.target).trackedById.put((String) this.argument, record);
                ((SystemForegroundDispatcher) this.target).constrained.add(record);
                SystemForegroundDispatcher scheduler = (SystemForegroundDispatcher) this.target;
                // Hands the whole constrained set to the tracker, not just the new record, so the
                // tracker's view is replaced with the complete current set.
                scheduler.tracker.replace(scheduler.constrained);
            }
        }
    }

    /** Stores the default event parameters of an app. */
    private void saveDefaultEventParams() {
        // For kind 15 the subject is the service handler, the argument is the appId and the target
        // is the parameter bundle, which may be null.
        analytics.EventStore store = ((analytics.ServiceHandler) this.subject).engine.store;
        analytics.MeasurementEngine.requireInitialized(store);
        // Thread and initialization checks run before any parameter work or database access.
        store.checkOnWorkerThread();
        store.checkInitialized();
        String appId = (String) this.argument;
        checks.Require.notEmpty(appId);
        checks.Require.notEmpty("dep");
        TextUtils.isEmpty("");
        Bundle parameters = (Bundle) this.target;
        analytics.MeasurementHost host = (analytics.MeasurementHost) store.host;
        analytics.EventParams eventParams;
        // A null or empty bundle still produces a row, holding an empty parameter set, so earlier
        // defaults for the app are overwritten rather than kept.
        if (parameters != null && !parameters.isEmpty()) {
            // Works on a copy so that removing invalid keys does not change the caller's bundle.
            Bundle bundle = new Bundle(parameters);
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A null key is logged as an error and dropped through the iterator, which keeps
                // the loop valid while it removes entries.
                if (key == null) {
                    analytics.MeasurementLogger logger = host.logger;
                    analytics.MeasurementHost.checkStarted(logger);
                    logger.error.log("Param name can't be null");
                    iterator.remove();
                    continue;
                }
                analytics.ParamUtils paramUtils = host.utils;
                analytics.MeasurementHost.checkReady(paramUtils);
                // The value is normalized for its key. A null result means the value is rejected:
                // it is logged under the formatted name and removed.
                Object value = paramUtils.normalizeValue(bundle.get(key), key);
                if (value == null) {
                    analytics.MeasurementLogger logger = host.logger;
                    analytics.MeasurementHost.checkStarted(logger);
                    String paramName = host.formatter.formatParamName(key);
                    logger.warning.log(paramName, "Param value can't be null");
                    iterator.remove();
                    continue;
                }
                analytics.ParamUtils putUtils = host.utils;
                analytics.MeasurementHost.checkReady(putUtils);
                // Writes the normalized value back under the same key in the copy, replacing the
                // raw value.
                putUtils.putValue(bundle, key, value);
            }
            eventParams = new analytics.EventParams(bundle);
        } else {
            eventParams = new analytics.EventParams(new Bundle());
        }
        analytics.EventParser parser = store.parser();
        // Builds the serialized record: one nested entry per remaining key, each filled by the
        // parser from its value.
        com.google.android.gms.internal.measurement.b1_2 builder = com.google.android.gms.internal.measurement.c1_2.E();
        builder.d();
        com.google.android.gms.internal.measurement.c1_2.B(0L, (com.google.android.gms.internal.measurement.c1_2) builder.b);
        BaseBundle paramBundle = eventParams.bundle;
        for (String key : paramBundle.keySet()) {
            com.google.android.gms.internal.measurement.e1_2 param = com.google.android.gms.internal.measurement.f1_2.F();
            param.g(key);
            Object value = paramBundle.get(key);
            // Values reaching this loop already passed normalization, so a null here would break
            // the non-null rule the filter above keeps.
            checks.Require.notNull(value);
            parser.setParamValue(param, value);
            builder.f(param);
        }
        // The stored column is the serialized byte form of the record, and its length is what the
        // verbose log reports.
        byte[] data = ((com.google.android.gms.internal.measurement.c1_2) builder.b()).c();
        analytics.MeasurementLogger logger = store.logger();
        String formattedAppId = host.formatter.formatEventName(appId);
        Integer size = data.length;
        logger.verbose.log(formattedAppId, size, "Saving default event parameters, appId, data size");
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", appId);
        contentValues.put("parameters", data);
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a
            // unique constraint is replaced. A -1 return means the insert failed and is only
            // logged.
            if (store.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                store.logger().error.log(analytics.MeasurementLogger.appIdValue(appId), "Failed to insert default event parameters (got -1). appId");
            }
        } catch (SQLiteException e) {
            // Database errors are logged with the appId and not rethrown, so a failed save does
            // not stop the worker.
            analytics.MeasurementLogger errorLogger = store.logger();
            analytics.AppIdValue loggedAppId = analytics.MeasurementLogger.appIdValue(appId);
            errorLogger.error.log(loggedAppId, e, "Error storing default event parameters. appId");
        }
    }

    /** Runs the event through the app's EES evaluator, if one is configured, and dispatches the result. */
    private void applyEesAndSend() {
        // For kind 18 the target is the service handler, the subject is the event and the argument
        // is the app info.
        analytics.ServiceHandler handler = (analytics.ServiceHandler) this.target;
        analytics.Event event = (analytics.Event) this.subject;
        // Consent events whose source is a referrer broadcast or the referrer API are renamed
        // _cmpx, keeping their params, origin and timestamp. Other _cmp events pass unchanged.
        boolean isConsentEvent = "_cmp".equals(event.name);
        analytics.MeasurementEngine engine = handler.engine;
        if (isConsentEvent) {
            analytics.EventParams params = event.params;
            if (params != null) {
                BaseBundle bundle = params.bundle;
                if (bundle.size() != 0) {
                    String source = bundle.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        analytics.MeasurementLogger logger = engine.logger();
                        String description = event.toString();
                        logger.debug.log(description, "Event has been filtered ");
                        String origin = event.origin;
                        long timestamp = event.timestamp;
                        analytics.EventParams filteredParams = event.params;
                        event = new analytics.Event("_cmpx", filteredParams, origin, timestamp);
                    }
                }
            }
        }
        String eventName = event.name;
        analytics.ConfigCache configCache = engine.configCache;
        analytics.EventParser parser = engine.parser;
        analytics.MeasurementEngine.requireInitialized(configCache);
        analytics.AppInfo appInfo = (analytics.AppInfo) this.argument;
        String appId = appInfo.appId;
        // An empty appId skips all config lookup, and the event is dispatched as is at the end.
        if (!TextUtils.isEmpty(appId)) {
            androidx.collection.SimpleArrayMap configs = configCache.configs;
            com.google.android.gms.internal.measurement.w_2 evaluator = null;
            com.google.android.gms.internal.measurement.M0_2 config = (com.google.android.gms.internal.measurement.M0_2) configs.getOrDefault(appId,
                    null);
            // Evaluation is tried only when a config is cached for the appId and its r() is
            // non-zero. Otherwise the event goes straight to dispatch at the end.
            if (config != null && config.r() != 0) {
                analytics.LogChannel verbose = engine.logger().verbose;
                String configAppId = appInfo.appId;
                verbose.log(configAppId, "EES config found for");
                analytics.ConfigCache cache = engine.configCache;
                analytics.MeasurementEngine.requireInitialized(cache);
                if (!TextUtils.isEmpty(configAppId)) {
                    evaluator = (com.google.android.gms.internal.measurement.w_2) cache.engines.get(configAppId);
                }
                // A config without a loaded engine for the app means no evaluation. The event is
                // dispatched unchanged.
                if (evaluator == null) {
                    engine.logger().verbose.log(configAppId, "EES not loaded for");
                    handler.dispatchEvent(event, appInfo);
                    return;
                }
                boolean applied;
                try {
                    analytics.MeasurementEngine.requireInitialized(parser);
                    // The params are copied into a map. The name is translated through the
                    // source-to-target name tables, and the original name is used when no
                    // translation exists.
                    HashMap map = analytics.EventParser.toMap(event.params.copyBundle(), true);
                    String translated = analytics.EventNames.translate(eventName, analytics.EventNames.sourceNames, analytics.EventNames.targetNames);
                    String evaluatedName = translated == null ? eventName : translated;
                    applied = evaluator.b(new com.google.android.gms.internal.measurement.d_2(evaluatedName, event.timestamp, map));
                } catch (zzc e) {
                    analytics.MeasurementLogger logger = engine.logger();
                    String gmpAppId = appInfo.gmpAppId;
                    logger.error.log(gmpAppId, eventName, "EES error. appId, eventName");
                    applied = false;
                }
                if (!applied) {
                    engine.logger().verbose.log(eventName, "EES was not applied to event");
                    handler.dispatchEvent(event, appInfo);
                    return;
                }
                com.google.android.gms.internal.measurement.c_2 state = evaluator.c;
                // The event counts as edited when the state's b no longer equals its a. Only then
                // is the event rebuilt from b sent in place of the original.
                boolean edited = !state.b.equals(state.a);
                com.google.android.gms.internal.measurement.c_2 result = evaluator.c;
                if (edited) {
                    engine.logger().verbose.log(eventName, "EES edited event");
                    analytics.MeasurementEngine.requireInitialized(parser);
                    handler.dispatchEvent(analytics.EventParser.toEvent(result.b), appInfo);
                } else {
                    handler.dispatchEvent(event, appInfo);
                }
                // Events the evaluation created are dispatched after the main event, in list
                // order, each with the same app info.
                if (!evaluator.c.c.isEmpty()) {
                    for (com.google.android.gms.internal.measurement.d_2 created : (ArrayList<com.google.android.gms.internal.measurement.d_2>) result.c) {
                        analytics.MeasurementLogger logger = engine.logger();
                        String createdName = created.a;
                        logger.verbose.log(createdName, "EES logging created event");
                        analytics.MeasurementEngine.requireInitialized(parser);
                        handler.dispatchEvent(analytics.EventParser.toEvent(created), appInfo);
                    }
                }
                return;
            }
        }
        handler.dispatchEvent(event, appInfo);
    }

    /** Performs the GET request and hands the outcome to {@link #onResponseReceived}. */
    private void fetchHttpResponse() {
        // Runs the host worker's checks before any network I/O, because the request below blocks
        // the calling thread.
        analytics.Worker worker = ((analytics.MeasurementHost) ((analytics.NetworkFetcher) this.target).host).worker;
        analytics.MeasurementHost.checkStarted(worker);
        worker.checkNotOnWorker();
        // Starts at 0 so that a failure before a response arrives reports code 0 to the callback.
        int responseCode = 0;
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> headerFields = null;
        byte[] body;
        try {
            URL url = (URL) this.subject;
            synchronized (com.google.android.gms.internal.measurement.O_2.class) {
            }
            URLConnection openConnection = url.openConnection();
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection connection = (HttpURLConnection) openConnection;
            connection.setDefaultUseCaches(false);
            // A 60 s connect timeout and a 61 s read timeout. Redirects are not followed, so a 3xx
            // response reaches the callback with its own code, headers and body.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            httpURLConnection = connection;
            // Reads the code, then the headers, then the body. An IOException at any step keeps
            // whatever was read before it, for example the code with null headers.
            responseCode = httpURLConnection.getResponseCode();
            headerFields = httpURLConnection.getHeaderFields();
            body = analytics.NetworkFetcher.readBody(httpURLConnection);
        } catch (IOException e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            onResponseReceived(responseCode, e, null, headerFields);
            return;
        } catch (Throwable t) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            onResponseReceived(responseCode, null, null, headerFields);
            throw t;
        }
        // On success the connection is closed before the callback, which gets the code, body and
        // headers.
        httpURLConnection.disconnect();
        onResponseReceived(responseCode, null, body, headerFields);
    }

    /** Fetches the app instance id and always reports the result, possibly null, to the receiver. */
    private void fetchAppInstanceId() {
        // For kind 21 the subject is the app info, the argument is the result receiver and the
        // target is the remote connector.
        analytics.AppInfo appInfo = (analytics.AppInfo) this.subject;
        com.google.android.gms.internal.measurement.U_2 receiver = (com.google.android.gms.internal.measurement.U_2) this.argument;
        analytics.RemoteConnector connector = (analytics.RemoteConnector) this.target;
        String appInstanceId = null;
        try {
            // Without analytics storage consent, the cached id is cleared in both the identity
            // state and the prefs, and the finally block returns null.
            if (!connector.prefs().consent().allows(measurement.ConsentType.ANALYTICS_STORAGE)) {
                connector.logger().info.log("Analytics storage consent denied; will not get app instance id");
                connector.identity().setAppInstanceId(null);
                connector.prefs().instanceId.set(null);
                return;
            }
            analytics.MeasurementService service = connector.service;
            // With no bound service there is nothing to ask. The receiver still gets null from the
            // finally block.
            if (service == null) {
                connector.logger().error.log("Failed to get app instance id");
                return;
            }
            checks.Require.notNull(appInfo);
            appInstanceId = service.getAppInstanceId(appInfo);
            // Only a non-null id is cached. A null reply leaves the earlier cached values in
            // place.
            if (appInstanceId != null) {
                connector.identity().setAppInstanceId(appInstanceId);
                connector.prefs().instanceId.set(appInstanceId);
            }
            // The idle timer is reset only after the remote call returns; the early return paths
            // and a RemoteException skip it.
            connector.resetIdleTimer();
        } catch (RemoteException e) {
            connector.logger().error.log(e, "Failed to get app instance id");
        } finally {
            connector.tools().returnString(appInstanceId, receiver);
        }
    }

    /** Fetches the app instance id into the shared reference and wakes up its waiters. */
    private void fetchAppInstanceIdSync() {
        // Holds the shared reference's monitor for the whole fetch, so a thread waiting on it sees
        // the final value once notify runs in finally.
        synchronized ((AtomicReference) this.subject) {
            try {
                // Consent is checked first. The denied path clears both caches and sets the
                // reference to null before waiters wake.
                if (((analytics.RemoteConnector) this.target).prefs().consent().allows(measurement.ConsentType.ANALYTICS_STORAGE)) {
                    analytics.RemoteConnector connector = (analytics.RemoteConnector) this.target;
                    analytics.MeasurementService service = connector.service;
                    // With no service the reference keeps its previous value, and waiters are
                    // still woken by the finally block.
                    if (service == null) {
                        connector.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    checks.Require.notNull((analytics.AppInfo) this.argument);
                    ((AtomicReference) this.subject).set(service.getAppInstanceId((analytics.AppInfo) this.argument));
                    // Reads back the value just stored, so the cached copies match what waiters
                    // will see.
                    String appInstanceId = (String) ((AtomicReference) this.subject).get();
                    if (appInstanceId != null) {
                        ((analytics.RemoteConnector) this.target).identity().setAppInstanceId(appInstanceId);
                        ((analytics.RemoteConnector) this.target).prefs().instanceId.set(appInstanceId);
                    }
                    ((analytics.RemoteConnector) this.target).resetIdleTimer();
                    // The finally block runs even on this return, so every path ends with a
                    // notify.
                    return;
                }
                ((analytics.RemoteConnector) this.target).logger().info.log("Analytics storage consent denied; will not get app instance id");
                ((analytics.RemoteConnector) this.target).identity().setAppInstanceId(null);
                ((analytics.RemoteConnector) this.target).prefs().instanceId.set(null);
                ((AtomicReference) this.subject).set(null);
            } catch (RemoteException e) {
                ((analytics.RemoteConnector) this.target).logger().error.log(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.subject).notify();
            }
        }
    }

    /**
     * Sends the default event parameters in argument to the bound service for the app in subject.
     * Without a service, or on a RemoteException, the call is logged and the parameters are not
     * delivered.
     */
    private void sendDefaultParamsToService() {
        analytics.AppInfo appInfo = (analytics.AppInfo) this.subject;
        analytics.RemoteConnector connector = (analytics.RemoteConnector) this.target;
        analytics.MeasurementService service = connector.service;
        if (service == null) {
            connector.logger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            checks.Require.notNull(appInfo);
            service.setDefaultEventParameters((Bundle) this.argument, appInfo);
        } catch (RemoteException e) {
            connector.logger().error.log(e, "Failed to send default event parameters to service");
        }
    }

    /**
     * Logs that the last upload was processed, then finishes the job through the holder's
     * callbacks using the JobParameters in target.
     */
    private void onJobUploadFinished() {
        jobs.JobHolder holder = (jobs.JobHolder) this.subject;
        ((analytics.MeasurementLogger) this.argument).verbose.log("AppMeasurementJobService processed last upload request.");
        ((analytics.JobCallbacks) holder.callbacks).finishJob((JobParameters) this.target);
    }

    /** Sends the report, then sleeps for the exponential backoff delay. */
    private void backoffDelay() {
        // The report is sent first and the drop counter is reset to 0 before the pause, so the
        // delay spaces out the next send, not this one.
        reports.ReportQueue queue = (reports.ReportQueue) this.target;
        crash.SessionReport report = (crash.SessionReport) this.subject;
        queue.send(report, (tasks.TaskSource) this.argument);
        queue.counter.dropped.set(0);
        // Delay = min(3,600,000 ms, base^step × 60,000 / ratePerMinute). Example: rate 1, base 2,
        // step 3 gives 8 × 60,000 = 480,000 ms, logged as 480.00 s. Very large steps cap at one
        // hour.
        double baseDelay = 60000.0 / queue.ratePerMinute;
        double step = queue.step();
        double delayMillis = Math.min(3.6E06, Math.pow(queue.base, step) * baseDelay);
        String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delayMillis / 1000.0)) + " s for report: "
                + report.sessionId;
        // The message appears only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        try {
            // The cast drops fractional milliseconds. The calling thread is blocked for the whole
            // delay.
            Thread.sleep((long) delayMillis);
        } catch (InterruptedException e) {
        }
    }

    private void notifyListener() {
        // Passes the argument string and target map to the relay's listener. With no listener set
        // nothing happens.
        s8 listener = (xd) ((bridge.EventRelay) this.subject).listener;
        if (listener != null) {
            listener.a((String) this.argument, (Map) this.target);
        }
    }

    private void forwardResult() {
        // Hands the request builder and callback to the dispatcher in subject. The method adds no
        // logic of its own.
        requests.RequestBuilder builder = (requests.RequestBuilder) this.argument;
        callbacks.ResultCallback callback = (callbacks.ResultCallback) this.target;
        ((dispatch.Dispatcher) this.subject).dispatchRequest(builder, callback);
    }

    private void forwardDelivery() {
        // Hands the load request and listener to the dispatcher in subject, in the same way as
        // forwardResult.
        adview.LoadRequest request = (adview.LoadRequest) this.argument;
        async.LoadListener listener = (async.LoadListener) this.target;
        ((dispatch.Dispatcher) this.subject).dispatchLoad(request, listener);
    }

    /**
     * Posts the HTTP response (or failure) to the fetcher's worker.
     */
    public void onResponseReceived(int code, IOException error, byte[] payload, Map headers) {
        // Wraps the outcome in a kind 0 work item owned by this runnable and posts it to the
        // fetcher's worker. Error, payload and headers may each be null.
        analytics.Worker worker = ((analytics.NetworkFetcher) this.target).worker();
        analytics.WorkItem item = new analytics.WorkItem(0);
        item.owner = this;
        item.code = code;
        item.error = error;
        item.body = payload;
        item.headers = headers;
        worker.post(item);
    }

    @Override
    public final void run() {
        // Each case casts the operand fields to its own types and returns at once, so no case
        // falls through to the next.
        switch (this.kind) {
            // Kinds 0 and 1 forward headers, or a close status with trailers, to the listener held
            // by the target task.
            case 0:
                ((UpdateTask) this.target).listener.onUpdate((grpc.ChannelCore) this.subject, (io.grpc.Metadata) this.argument);
                return;
            case 1:
                ((CloseTask) this.target).listener.onClose((io.grpc.Status) this.subject, (io.grpc.Metadata) this.argument);
                return;
            // Registers a one-shot callback for a state change away from the given source state on
            // the channel's tracker.
            case 2: {
                ChannelImpl channelImpl = (ChannelImpl) this.target;
                connectivity.ConnectivityTracker tracker = channelImpl.stateTracker;
                Runnable callback = (Runnable) this.subject;
                Executor executor = channelImpl.executor;
                io.grpc.ConnectivityState source = (io.grpc.ConnectivityState) this.argument;
                // Kotlin null checks throw at once if the callback, executor or source state is
                // null.
                Intrinsics.checkNotNullParameter(callback, "callback");
                Intrinsics.checkNotNullParameter(executor, "executor");
                Intrinsics.checkNotNullParameter(source, "source");
                async.CallbackTask task = (async.CallbackTask) callback;
                StateListener listener = new StateListener(task, executor);
                // Runs at once if the state already differs, otherwise waits for the next change.
                if (tracker.current != source) {
                    executor.execute(task);
                } else {
                    tracker.listeners.add(listener);
                }
                return;
            }
            // Installs a new picker and state from a balancer helper.
            case 3: {
                BalancerHelper helper = (BalancerHelper) this.target;
                ChannelImpl channelImpl = helper.channel;
                // Updates from a helper that is no longer the channel's current helper are
                // ignored, so a stale balancer cannot replace the picker.
                if (helper == channelImpl.helper) {
                    grpc.ChannelCore picker = (grpc.ChannelCore) this.subject;
                    channelImpl.picker = picker;
                    // Calls made while no picker was ready are reprocessed with the new picker
                    // before the state change is published.
                    channelImpl.delayedTransport.reprocess(picker);
                    io.grpc.ConnectivityState newState = (io.grpc.ConnectivityState) this.argument;
                    // A SHUTDOWN state is not published to the tracker, though the picker is still
                    // installed.
                    if (newState != io.grpc.ConnectivityState.SHUTDOWN) {
                        helper.channel.channelLogger.log(2, "Entering {0} state with picker: {1}", newState, picker);
                        helper.channel.stateTracker.gotoState(newState);
                    }
                }
                return;
            }
            // Connects the client transport's socket once the latch opens.
            case 4: {
                // Blocks until another thread counts the latch down. An interruption restores the
                // interrupt flag and the connection attempt goes on.
                try {
                    ((CountDownLatch) this.subject).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The source starts as a buffered closed source, so the frame reader built in
                // finally always has a source, even if connecting fails.
                okhttp.ClosedSource closedSource = new okhttp.ClosedSource();
                okio.BufferedSource source = okio.Okio.buffer(closedSource);
                SSLSession session = null;
                okhttp.ClientTransport transport = (okhttp.ClientTransport) this.target;
                try {
                    Socket socket;
                    grpc.ProxyInfo proxy = transport.proxy;
                    // With no proxy, a plain socket is opened to the transport address. Otherwise
                    // the connection is tunneled through the proxy.
                    if (proxy == null) {
                        socket = transport.socketFactory.createSocket(transport.address.getAddress(),
                                transport.address.getPort());
                    } else {
                        SocketAddress proxyAddress = proxy.proxyAddress;
                        // Only InetSocketAddress proxies are supported. Any other type ends the
                        // transport with an INTERNAL status.
                        if (!(proxyAddress instanceof InetSocketAddress)) {
                            io.grpc.Status status = io.grpc.Status.INTERNAL.withDescription("Unsupported SocketAddress implementation "
                                    + String.valueOf(transport.proxy.proxyAddress.getClass()));
                            throw new StatusException(status);
                        }
                        socket = okhttp.ClientTransport.createProxySocket(transport, proxy.targetAddress, (InetSocketAddress) proxyAddress,
                                proxy.username, proxy.password);
                    }
                    SSLSocketFactory sslSocketFactory = transport.sslSocketFactory;
                    // TLS wraps the socket only when an SSL factory is set. The host name comes
                    // from the authority's URI, and the raw authority is used when no host parses.
                    if (sslSocketFactory != null) {
                        String authority = transport.authority;
                        URI uri = GrpcUtils.toUri(authority);
                        SSLSocket sslSocket = okhttp.TlsUpgrader.upgrade(sslSocketFactory, socket,
                                uri.getHost() != null ? uri.getHost() : authority,
                                transport.port(), transport.connectionSpec);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                    }
                    // Disables Nagle's algorithm so small frames go out without waiting to be
                    // coalesced.
                    socket.setTcpNoDelay(true);
                    okio.Source socketSource = okio.Okio.source(socket);
                    source = okio.Okio.buffer(socketSource);
                    ((okhttp.PendingSink) this.argument).connect(okio.Okio.sink(socket), socket);
                    io.grpc.Attributes attributes = transport.attributes;
                    io.grpc.Attributes.Builder builder = attributes.toBuilder();
                    builder.set(io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR, socket.getRemoteSocketAddress());
                    builder.set(io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR, socket.getLocalSocketAddress());
                    builder.set(io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION, session);
                    // The security level is PRIVACY_AND_INTEGRITY when a TLS session exists, else
                    // NONE.
                    builder.set(io.grpc.internal.GrpcAttributes.ATTR_SECURITY_LEVEL, session == null ? io.grpc.SecurityLevel.NONE : io.grpc.SecurityLevel.PRIVACY_AND_INTEGRITY);
                    transport.attributes = builder.build();
                } catch (StatusException e) {
                    transport.startGoAway(0, framing.ErrorCode.INTERNAL_ERROR, e.getStatus());
                    return;
                } catch (Exception e) {
                    transport.onException(e);
                    return;
                } finally {
                    // The frame handler is installed whether or not the connection succeeded.
                    framing.FrameReader reader = new framing.FrameReader(source);
                    transport.frameHandler = new okhttp.FrameHandler(transport, reader);
                }
                // Runs only after a successful connect, under the transport lock. A Tls object is
                // built from the session when TLS was used.
                synchronized (transport.lock) {
                    if (session != null) {
                        new io.grpc.InternalChannelz.Tls(session);
                    }
                }
                return;
            }
            // Records whether the cookie manager accepts third-party cookies for the check's web
            // view. A missing manager counts as false.
            case 5: {
                adview.CookieCheck check = (adview.CookieCheck) this.subject;
                CookieManager manager = services.Registry.instance.webViews.cookieManager();
                boolean acceptsThirdPartyCookies = manager != null ? manager.acceptThirdPartyCookies(check.webView) : false;
                Bundle extras = (Bundle) this.argument;
                extras.putBoolean("accept_3p_cookie", acceptsThirdPartyCookies);
                // The extras, now holding the cookie flag, go into a query request that is handed
                // off with the check's context and the target callback.
                requests.RequestBuilder builder = new requests.RequestBuilder(7);
                builder.setExtras(extras);
                queries.QueryRequest request = new queries.QueryRequest(builder);
                bi callback = (bi) this.target;
                com.bumptech.glide.c_2.e(check.context, request, callback);
                return;
            }
            case 6: {
                queries.QueryRequest request = (queries.QueryRequest) this.argument;
                adclient.RequestData requestData = null;
                // A null query request passes null request data instead of failing.
                if (request != null) {
                    requestData = request.request;
                }
                Context context = (Context) this.subject;
                new ma(context, requestData).a((bi) this.target);
                return;
            }
            // One outlier-detection interval: rotate the call counters, run the configured
            // ejection algorithms, then age the ejection multipliers.
            case 7: {
                outlier.OutlierDetector detector = (outlier.OutlierDetector) this.target;
                // The interval start time is used both by the algorithms and by the un-eject test
                // below.
                detector.timerStart = detector.clock.currentTimeNanos();
                for (outlier.AddressTracker tracker : (Collection<outlier.AddressTracker>) detector.trackers.byAddress.values()) {
                    // The inactive counter is zeroed and then swapped in as active. The new
                    // interval counts from 0, and the last interval's counts become the inactive
                    // data the algorithms read.
                    bi inactive = tracker.inactiveCounter;
                    ((AtomicLong) inactive.b).set(0L);
                    ((AtomicLong) inactive.c).set(0L);
                    // Swap the active and inactive call counters.
                    bi active = tracker.activeCounter;
                    tracker.activeCounter = tracker.inactiveCounter;
                    tracker.inactiveCounter = active;
                }
                outlier.OutlierConfig config = (outlier.OutlierConfig) this.subject;
                grpc.ChannelCore logger = (grpc.ChannelCore) this.argument;
                com.google.common.collect.ImmutableList.Builder builder = com.google.common.collect.ImmutableList.builder();
                // The success-rate algorithm runs before the failure-percentage one. Each runs
                // only if configured.
                if (config.successRate != null) {
                    builder.add(new outlier.EjectionAlgorithm(config, logger, 1));
                }
                if (config.failurePercentage != null) {
                    builder.add(new outlier.EjectionAlgorithm(config, logger, 0));
                }
                com.google.common.collect.UnmodifiableListIterator iterator = builder.build().listIterator(0);
                while (iterator.hasNext()) {
                    outlier.EjectionAlgorithm algorithm = (outlier.EjectionAlgorithm) iterator.next();
                    algorithm.eject(detector.trackers, detector.timerStart);
                }
                outlier.TrackerMap trackers = detector.trackers;
                Long startNanos = detector.timerStart;
                for (outlier.AddressTracker tracker : (Collection<outlier.AddressTracker>) trackers.byAddress.values()) {
                    // Non-ejected trackers lose one multiplier step, never going below 0, so
                    // repeat offenders slowly regain short ejections.
                    if (!tracker.isEjected()) {
                        int multiplier = tracker.multiplier;
                        tracker.multiplier = multiplier == 0 ? 0 : multiplier - 1;
                    }
                    if (tracker.isEjected()) {
                        long now = startNanos;
                        long maxEjection = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                        long ejectedAt = tracker.ejectedAt;
                        // Un-ejects once the time passes ejectedAt + min(base × multiplier,
                        // max(base, max)). Example: base 30 s, max 300 s, multiplier 3 gives 90 s;
                        // multiplier 20 gives 600 s, capped at 300 s.
                        if (now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.multiplier, maxEjection) + ejectedAt) {
                            tracker.uneject();
                        }
                    }
                }
                return;
            }
            case 8: {
                // Reports success unless the future yields false; a failed future counts as success.
                boolean succeeded = true;
                try {
                    succeeded = (Boolean) ((com.google.common.util.concurrent.ListenableFuture) this.target).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((ExecutionListener) this.subject).onExecuted((String) this.argument, succeeded);
                return;
            }
            // Waits for the prerequisite future, then starts the worker. The settable future then
            // follows the worker's own future.
            case 9: {
                SettableFuture settable = (SettableFuture) this.argument;
                WorkerWrapper runner = (WorkerWrapper) this.target;
                try {
                    ((com.google.common.util.concurrent.ListenableFuture) this.subject).get();
                    Logger.get().debug(WorkerWrapper.LOG_TAG, "Starting work for " + runner.spec.workerClassName);
                    runner.future = runner.worker.startWork();
                    settable.setFuture(runner.future);
                } catch (Throwable e) {
                    // Any failure, from the wait or from startWork, completes the settable future
                    // with that exception.
                    settable.setException(e);
                }
                return;
            }
            // Collects the worker's result and always finishes the wrapper.
            case 10: {
                String workDescription = (String) this.argument;
                WorkerWrapper runner = (WorkerWrapper) this.target;
                try {
                    ListenableWorker.Result result = (ListenableWorker.Result) ((SettableFuture) this.subject).get();
                    // A null result is logged as a failure, and runner.result is left as it was.
                    if (result == null) {
                        Logger.get()
                                .error(WorkerWrapper.LOG_TAG,
                                runner.spec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        Logger.get().debug(WorkerWrapper.LOG_TAG, String.format("%s returned a %s result.", runner.spec.workerClassName, result));
                        runner.result = result;
                    }
                } catch (CancellationException e) {
                    Logger.get().info(WorkerWrapper.LOG_TAG, workDescription + " was cancelled", e);
                } catch (InterruptedException | ExecutionException e) {
                    Logger.get().error(WorkerWrapper.LOG_TAG, workDescription + " failed because it threw an exception/error", e);
                } finally {
                    // finish() runs on every path, including cancellation and failures.
                    runner.finish();
                }
                return;
            }
            // Runs the callable, then posts its result with the consumer to the target handler.
            case 11: {
                // A failing call delivers null to the consumer.
                Object result = null;
                try {
                    result = ((Callable) this.subject).call();
                } catch (Exception e) {
                }
                androidx.core.util.Consumer consumer = (androidx.core.util.Consumer) this.argument;
                // The result and consumer are wrapped together and posted to the target handler
                // instead of being handed over on this thread.
                wv reply = new wv(consumer, 10, result);
                ((Handler) this.target).post(reply);
                return;
            }
            case 12:
                updateProxyStates();
                return;
            case 13:
                enqueueEligibleWork();
                return;
            // Starts the work id in argument on the processor, with the runtime extras from
            // target.
            case 14:
                ((WorkManagerImpl) this.subject).processor.startWork((String) this.argument, (WorkerParameters.RuntimeExtras) this.target);
                return;
            case 15:
                saveDefaultEventParams();
                return;
            // Sets a conditional property, or clears it when its value is null, after checking the
            // thread.
            case 16: {
                analytics.ServiceHandler handler = (analytics.ServiceHandler) this.target;
                handler.engine.verifyOnWorker();
                analytics.ConditionalProperty property = (analytics.ConditionalProperty) this.subject;
                Object value = property.property.value();
                analytics.AppInfo appInfo = (analytics.AppInfo) this.argument;
                if (value == null) {
                    handler.engine.clearConditionalProperty(property, appInfo);
                } else {
                    handler.engine.setConditionalProperty(property, appInfo);
                }
                return;
            }
            // Processes the event in subject with the string in argument on the engine, after
            // checking the thread.
            case 17: {
                analytics.ServiceHandler handler = (analytics.ServiceHandler) this.target;
                handler.engine.verifyOnWorker();
                handler.engine.processEvent((analytics.Event) this.subject, (String) this.argument);
                return;
            }
            case 18:
                applyEesAndSend();
                return;
            // Sets a user property, or clears it by name when its value is null, after checking
            // the thread.
            case 19: {
                analytics.ServiceHandler handler = (analytics.ServiceHandler) this.target;
                handler.engine.verifyOnWorker();
                analytics.UserProperty property = (analytics.UserProperty) this.subject;
                Object value = property.value();
                analytics.AppInfo appInfo = (analytics.AppInfo) this.argument;
                if (value == null) {
                    handler.engine.clearUserProperty(property.name, appInfo);
                } else {
                    handler.engine.setUserProperty(property, appInfo);
                }
                return;
            }
            case 20:
                fetchHttpResponse();
                return;
            case 21:
                fetchAppInstanceId();
                return;
            case 22:
                fetchAppInstanceIdSync();
                return;
            case 23:
                sendDefaultParamsToService();
                return;
            case 24:
                onJobUploadFinished();
                return;
            case 25:
                backoffDelay();
                return;
            case 26:
                notifyListener();
                return;
            case 27:
                forwardResult();
                return;
            case 28:
                forwardDelivery();
                return;
            // Every kind not listed above runs the subject task through the target synchronization
            // context.
            default:
                ((grpc.SyncContext) this.target).execute((grpc.ScheduledTask) this.subject);
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 29 describes itself by the runnable in argument. Every other kind uses Object's
        // default form.
        switch (this.kind) {
            case 29:
                return ((Runnable) this.argument).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
