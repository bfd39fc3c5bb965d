/*
 * Holds one payload object and uses the integer kind to decide what that payload is, so one class
 * can serve as many unrelated callbacks, loaders, wrappers and helpers. The constructors pick the
 * kind and build or store the payload, and each method then casts the payload to the type it
 * needs. Consent statuses follow a round trip: fromConsentString parses a code string into a
 * kind-24 map, setConsent and setConsentFromCode change it, and toString writes it back in the
 * same format. The gzip read methods share one buffer's position, CRC and consumed count, so their
 * calls must stay in stream order. The session methods share stored preferences, and
 * handleSessionTimeout and startSessionIfForeground both end in startSession.
 */
package app.consent;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.config.HexUtils;

import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Holds one payload whose type depends on kind, and every method casts payload to the type it
 * expects. A method called on a holder of another kind fails with ClassCastException. Kind 24
 * holds an EnumMap of consent statuses, kind 29 a SecretKeySpec (from AesCipher) or null, and kind 10 a
 * ContentProviderClient that may be null.
 */
public final class TaggedHolder implements factory.InstanceFactory, com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory, com.bumptech.glide.load.model.ModelLoaderFactory, androidx.core.view.ContentInfoCompat.Compat, androidx.core.provider.FontProvider.ContentQueryWrapper, events.AnalyticsEventReceiver, androidx.activity.result.ActivityResultCallback, com.bumptech.glide.manager.RequestManagerTreeNode, measurement.EventLogger {
    /**
     * Chosen once by the constructor. It decides how build and toString branch, and which payload
     * casts will succeed.
     */
    public final int kind;

    /**
     * Public and mutable, and its type depends on kind. Any code that replaces it must store a
     * type the later casts accept, or calls will fail with ClassCastException.
     */
    public Object payload;

    /**
     * Builds the payload only for kinds 7 and 24: a converter for build's kind-7 branch, or an
     * empty consent map. Every other kind gets the shared EmptyValue.INSTANCE, which is the type
     * that buildHeader expects.
     */
    public TaggedHolder(int kind){
        this.kind = kind;
        switch(kind){
            case 7:
                this.payload = new com.bumptech.glide.load.model.ByteArrayLoader.Converter(7);
                break;
            case 24:
                this.payload = new EnumMap<measurement.ConsentType, measurement.ConsentStatus>(measurement.ConsentType.class);
                break;
            default:
                this.payload = EmptyValue.INSTANCE;
                break;
        }
    }

    /**
     * Reads four hex strings from the config store and turns them into an AesCipher key. If any of
     * the four is missing, or if any caught exception is thrown, the payload is null, so callers
     * must handle a kind-29 holder that has no key.
     */
    public TaggedHolder(configstore.ConfigStore configStore){
        this.kind = 29;
        try {
            String s1_stored = configStore.getString("/code/code1", null);
            String s2_stored = configStore.getString("/code/code2", null);
            String s3_stored = configStore.getString("/code/code3", null);
            String s4_stored = configStore.getString("/code/code4", null);
            // All four values are needed. A single null skips the hex decoding and key creation
            // entirely.
            if(s1_stored==null || s2_stored==null || s3_stored==null || s4_stored==null){
                this.payload = null;
            } else {
                this.payload = crypto.AesCipher.create(HexUtils.hexToBytes(s1_stored), HexUtils.hexToBytes(s2_stored), HexUtils.hexToBytes(s3_stored), HexUtils.hexToBytes(s4_stored), 10000);
            }
        }catch(NoSuchAlgorithmException| InvalidKeySpecException e){
            Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.");
            payload = null;
        }
        catch(IllegalArgumentException iae){
            Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.");
            payload = null;
        }
    }

    /**
     * Stores the caller's object as it is, with no check. The caller must pair the kind with a
     * payload type that the later methods can cast to.
     */
    public TaggedHolder(int kind, Object o) {
        this.kind = kind;
        this.payload = o;
    }

    public TaggedHolder(int kind, boolean anotherField){
        this.kind = kind;
    }

    /**
     * Wraps a new measurement client built from the context, stored as the kind-5 payload.
     */
    public TaggedHolder(Context context) {
        this.kind = 5;
        com.google.android.gms.internal.measurement.G1_2 client = new com.google.android.gms.internal.measurement.G1_2(context,5);
        Object o = client;
        this.payload = o;
    }

    /**
     * Stores an unstable provider client for the uri, which may be null. query and close both
     * check for null, and close must be called to release the client.
     */
    public TaggedHolder(Context context, Uri uri){
        this.kind = 10;
        Object o = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        this.payload = o;
    }

    /**
     * On API 25 and above, the three values go into the platform-backed implementation. Below that
     * they go into a plain holder, so the payload type depends on the device's SDK level.
     */
    public TaggedHolder(Uri linkUri, ClipDescription description, Uri imageContentUri){
        this.kind = 14;
        if (Build.VERSION.SDK_INT >= 25) {
            Object o = new androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatApi25Impl(linkUri, description, imageContentUri);
            this.payload = o;
        } else {
            Object o = new compat.CompatHolder(linkUri, description, imageContentUri, 7);
            this.payload = o;
        }
    }

    public TaggedHolder(ContentInfo wrapped){
        this.kind = 12;
        // getClass() on a null argument throws NullPointerException, so a null ContentInfo fails
        // here in the constructor rather than later in getClip, getFlags or getSource.
        wrapped.getClass();
        ContentInfo contentInfo = wrapped;
        this.payload = contentInfo;
    }

    /**
     * Only the evidence view is kept. The card, title, checkbox and footer arguments are not
     * stored.
     */
    public TaggedHolder(CardView rowCard, TextView title, TextView evidence, MaterialCheckBox checkbox, TextView footer){
        this.kind = 20;
        Object o = evidence;
        this.payload = o;
    }

    public TaggedHolder(measurement.MeasurementConnection serviceConnection){
        this.kind = 25;
        common.Preconditions.checkNotNull(serviceConnection);
        Object o = serviceConnection;
        this.payload = o;
    }

    /**
     * Copies the entries into a new map, so later changes to the argument do not affect this
     * holder, and the reverse.
     */
    public TaggedHolder(EnumMap anEnumMap){
        this.kind = 24;
        Object o = new EnumMap<measurement.ConsentType, measurement.ConsentStatus>(measurement.ConsentType.class);
        this.payload = o;
        ((EnumMap<measurement.ConsentType, measurement.ConsentStatus>)(o)).putAll(anEnumMap);
    }

    /**
     * Skips i bytes but still feeds every skipped byte through the CRC. Buffered bytes are used
     * first, then the rest is read from the source in chunks of up to 512. For example, with 100
     * bytes buffered and i = 700: 100 come from the buffer, then reads of 512 and 88 come from the
     * source, and bytesConsumed grows by 700.
     */
    public static void skipInput(TaggedHolder taggedHolder, int i) {
        GzipBuffer gzip = (GzipBuffer) taggedHolder.payload;

        int buffered = gzip.limit - gzip.position;
        CRC32 crc = gzip.crc;
        int remaining = i;
        // When i is no larger than what is buffered, only the buffer moves and the source is never
        // read.
        if (buffered > 0) {
            int j = Math.min(buffered, i);
            crc.update(gzip.data, gzip.position, j);
            gzip.position += j;
            remaining -= j;
        }
        if (remaining > 0) {
            byte[] bytes = new byte[512];
            int c = 0;
            while (c < remaining) {
                int toRead = Math.min(remaining - c, bytes.length);
                gzip.source.readBytes(bytes, 0, toRead);
                crc.update(bytes, 0, toRead);
                c += toRead;
            }
        }
        // Counts the full request i, whether the bytes came from the buffer or from the source.
        gzip.bytesConsumed += i;
    }

    /**
     * Returns the hex digits inside a leading "[!...]" marker, or an empty string. For example,
     * "[!1a2B]rest" gives "1a2B", "[!]" gives "", and "x[!12]" gives "" because the pattern is
     * anchored to the start.
     */
    public static String getRawString(String aString){
        try {
            String rawString;
            Pattern bPattern = Pattern
                    .compile("^\\[!([A-Fa-f0-9]*)]");
            Matcher b = bPattern.matcher(aString);
            if (b.find()) {
                rawString = b.group(1);
            } else {
                rawString = "";
            }

            return rawString;

        }
        catch (java.lang.IllegalStateException | java.lang.IndexOutOfBoundsException exc)
        {
            Log.e("ExclamationMark", "getRawString exception");
            return "";
        }
    }

    // Format: '1' followed by one status code character per consent type.
    public static TaggedHolder fromConsentString(String acString){
        // The map is filled only after both format checks pass. A holder built from a failed parse
        // falls back to an empty map.
        EnumMap<measurement.ConsentType, measurement.ConsentStatus> enumMap = new EnumMap<>(measurement.ConsentType.class);
        // With N consent types, at least N + 1 characters are needed: a leading '1' and then one
        // character per type. Any characters after that are ignored.
        if(acString.length() < measurement.ConsentType.values().length + 1){
            return new TaggedHolder(24);
        }
        if(acString.charAt(0) != '1'){
            return new TaggedHolder(24);
        }

        int i = 1;
        for(measurement.ConsentType type : measurement.ConsentType.values()){
            // Character i belongs to the i-th type in enum declaration order. That is the same
            // order toString writes in, so parsing and writing stay aligned.
            char statusChar = acString.charAt(i);
            i++;
            // A character that matches no status code becomes UNSET rather than causing the parse
            // to fail.
            measurement.ConsentStatus status = measurement.ConsentStatus.UNSET;
            for(measurement.ConsentStatus s : measurement.ConsentStatus.values()){
                if (s.code == statusChar) {
                    status = s;
                    break;
                }
            }
            enumMap.put(type, status);
        }

        return new TaggedHolder(enumMap);
    }

    @Override
    public void logEvent(String appId, String name, Bundle bundle) {
        // An empty or null appId drops the event. A warning is logged only when the engine's
        // service is present; otherwise the event is dropped silently.
        analytics.MeasurementEngine measurementContext = (analytics.MeasurementEngine) payload;
        if (TextUtils.isEmpty(appId)) {
            analytics.MeasurementHost service = measurementContext.service;
            if (service != null) {
                analytics.MeasurementLogger logger = service.logger;
                analytics.MeasurementHost.checkInitialized(logger);
                logger.warnings.logValue(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        // The event is timestamped now with origin "app" and posted to the engine's scheduler, not
        // logged on the calling thread.
        measurementContext.getScheduler().post(new TaskRunnable(new analytics.ServiceHandler(measurementContext), new analytics.Event(name, new analytics.EventParams(bundle), "app", System.currentTimeMillis()), new analytics.AppInfo(appId), 18));
    }

    @Override
    public Object buildPair() {
        // The payload pair's first and second elements are cast to the part and compat holder
        // types, so a pair of other types fails here.
        suppliers.PairSource source = (suppliers.PairSource) payload;
        return new model.ComponentPair((parts.PartHolder) source.first, (compat.CompatHolder) source.second);
    }

    @Override
    public ClipData getClip() {
        ContentInfo contentInfo = (ContentInfo) payload;
        return contentInfo.getClip();
    }

    @Override
    public void close() {
        // A null client means acquisition failed in the constructor, so there is nothing to
        // release.
        ContentProviderClient client = (ContentProviderClient) payload;
        if (client != null) {
            client.release();
        }
    }
    @Override
    public int getFlags() {
        ContentInfo contentInfo = (ContentInfo) payload;
        return contentInfo.getFlags();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // A null client makes every query return a null cursor without contacting any provider.
        ContentProviderClient contentProviderClient = (ContentProviderClient) payload;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // selectionArgs fills the single placeholder in the fixed selection. A RemoteException is
            // logged and turns into a null cursor, the same as having no client.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) payload;
    }

    @Override
    public void onActivityResult(Object o) {
        // Index i of permissions pairs with index i of grantResults only as long as the map
        // iterates its keys and values in the same order.
        Map<String, Boolean> p = (Map<String, Boolean>) o;

        String[] permissions = p.keySet().toArray(new String[]{});
        ArrayList<Boolean> grantArray = new ArrayList<>(p.values());
        int[] grantResults = new int[grantArray.size()];
        for (int i = 0; i < grantArray.size(); ++i) {
            grantResults[i] = grantArray.get(i) ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }

        androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) payload;
        // The oldest launched request is removed first, so results are matched to requests in the
        // order the requests were made.
        androidx.fragment.app.FragmentManager.LaunchedFragmentInfo fragment = manager.mLaunchedFragments.pollFirst();
        if (fragment == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        androidx.fragment.app.FragmentStore fragmentStore = manager.mFragmentStore;
        String who = fragment.mWho;
        // The launch record is consumed even when its fragment is gone, so a stale record cannot
        // take a later result.
        if (fragmentStore.findFragmentByWho(who) == null) {
            Log.w(
                    "FragmentManager",
                    "Permission request result delivered for unknown Fragment "
                            + who);
        } else {
            fragmentStore.findFragmentByWho(who).onRequestPermissionsResult(fragment.mRequestCode, permissions, grantResults);
        }
    }
    @Override
    public int getSource() {
        ContentInfo contentInfo = (ContentInfo) payload;
        return contentInfo.getSource();
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiModelLoaderFactory) {
        // Kind 7 uses the converter made by the kind-7 constructor. Kind 8 expects Resources in
        // the payload. Every other kind returns a UriLoader that calls back into build(Uri), so
        // those kinds need a ContentResolver payload.
        switch(kind) {
            case 7:
                com.bumptech.glide.load.model.ByteArrayLoader.Converter converter = (com.bumptech.glide.load.model.ByteArrayLoader.Converter) payload;
                return new com.bumptech.glide.load.model.ByteArrayLoader(1, converter);
            case 8:
                com.bumptech.glide.load.model.ModelLoader streamLoader = multiModelLoaderFactory.build(Uri.class, InputStream.class);
                Resources resources = (Resources) payload;
                return new com.bumptech.glide.load.model.ResourceLoader(resources, streamLoader);
            default:
                return new com.bumptech.glide.load.model.UriLoader(this);
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher build(Uri data) {
        // Called by the UriLoader made in build. The payload must be a ContentResolver.
        return new com.bumptech.glide.load.data.LocalUriFetcher((ContentResolver) payload, data, 0);
    }

    @Override
    public void logAdEvent(Bundle bundle) {
        // The connector must be the concrete implementation, otherwise the second cast fails. The
        // bundle is logged as event "_ae" with origin "clx".
        analytics.AnalyticsConnector connector = (analytics.AnalyticsConnector) payload;
        analytics.AnalyticsConnectorImpl connectorImpl = (analytics.AnalyticsConnectorImpl) connector;
        connectorImpl.logEvent("clx", "_ae", bundle);
    }

    public int readUnsignedByte() {
        GzipBuffer gzip = (GzipBuffer) this.payload;
        int readByte;
        // Reads from the buffer while bytes remain, otherwise from the source. Either way the byte
        // goes into the CRC and the consumed count, just as in skipInput.
        if (gzip.limit - gzip.position > 0) {
            byte[] bytes = gzip.data;
            int i = gzip.position;
            // Masking with 255 turns a signed byte into the range 0 to 255. For example, byte -1
            // becomes 255.
            readByte = bytes[i] & 255;
            gzip.position = i + 1;
        } else {
            readByte = gzip.source.readUnsignedByte();
        }
        gzip.crc.update(readByte);
        gzip.bytesConsumed++;
        return readByte;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte read is the low byte: bytes
        // 0x34 then 0x12 give 0x1234.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    public int available() {
        GzipBuffer gzip = (GzipBuffer) this.payload;
        // Counts bytes left in the buffer plus what the source reports as readable, without
        // reading either.
        return (gzip.limit - gzip.position) + gzip.source.readableBytes;
    }

    public void addEventListener(listeners.OnEventListener listener) {
        com.google.android.gms.internal.measurement.g0_2 client = (com.google.android.gms.internal.measurement.g0_2)payload;
        com.google.android.gms.internal.measurement.e0_2 wrapper;
        // The duplicate check and the add happen under the same lock, so two threads cannot both
        // register the same listener.
        synchronized(client.e) {
            for(int i = 0; i < client.e.size(); i++){
                // Listeners are compared with equals against the first element of each stored
                // Pair. A duplicate is logged and ignored.
                if(listener.equals(((Pair) client.e.get(i)).first)){
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new com.google.android.gms.internal.measurement.e0_2(listener);
            client.e.add(new Pair(listener, wrapper));
        }
        // When client.i is present, registration is tried on the calling thread first. If client.i
        // is null, or one of the caught exceptions is thrown, the wrapper is instead passed to
        // client.f inside an h0_2 object.
        if(client.i != null){
            try{
                client.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException |BadParcelableException | IllegalArgumentException |
                     IllegalStateException | NetworkOnMainThreadException |
                     NullPointerException | SecurityException | UnsupportedOperationException criticalJavaException) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        client.f(new com.google.android.gms.internal.measurement.h0_2(client, wrapper, 2));
    }

    /**
     * Must run on the controller's worker thread. An expired session sets the new-session flag and
     * resets the identity store. The active time is then updated either way, and a session starts
     * if the flag is set, including a flag left over from an earlier call.
     */
    public void handleSessionTimeout(long timeMillis, boolean force) {
        measurement.SessionController controller = (measurement.SessionController)payload;
        controller.checkOnWorkerThread();
        analytics.MeasurementHost service = (analytics.MeasurementHost)controller.owner;
        controller.checkActive();
        if (controller.getPrefs().hasSessionExpired(timeMillis)) {
            controller.getPrefs().startNewSession.set(true);
            service.getIdentityStore().reset();
        }
        controller.getPrefs().lastActiveTime.set(timeMillis);
        if (controller.getPrefs().startNewSession.get())
            startSession(timeMillis);
    }

    /**
     * A non-null body switches the stream to GET and moves the body into the path as Base64. For
     * example, a method full name "svc/M" with data {1,2,3} gives the path "/svc/M?AQID". A null
     * body leaves the path as "/" plus the method name.
     */
    public void sendRequest(io.grpc.Metadata responseHandler, byte[] data){
        trace.Tracing.startTask();
        try {
            String path = "/"+(((stream.ClientStream)payload).method.fullName);
            if (data != null) {
                ((stream.ClientStream) payload).useGet = true;
                String queryString = com.google.common.io.BaseEncoding.base64().encode(data);
                path += "?"+queryString;
            }
            // The stream is started while holding the state lock, so it cannot interleave with
            // other uses of that state.
            synchronized(((stream.ClientStream)payload).state.lock) {
                stream.TransportState.startStream(((stream.ClientStream) payload).state, responseHandler, path);
            }
        } catch (Throwable e) {
            try {
                trace.Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        trace.Tracing.impl.getClass();
    }

    public headers.HeaderSet buildHeader(){
        // Needs the EmptyValue payload that the int-only constructor stores for most kinds. The
        // three containers are new on each call, so headers built by separate calls share no
        // contents.
        EmptyValue input = (EmptyValue) payload;
        headers.HeaderSet output = new headers.HeaderSet();
        output.first = Containers.create();
        output.second = Containers.create();
        output.third = Containers.create();
        output.base = input;
        return output;
    }


    /* -------- Object Implementation -------- */
    @Override
    public String toString() {
        switch (kind) {
            case 12:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            case 22:
                return super.toString() + "{fragment=" + (com.bumptech.glide.manager.RequestManagerFragment) payload + "}";
            // Writes the format that fromConsentString reads: "1" and then one code per type in
            // enum order. A missing entry is written as UNSET's code, so an empty map gives "1"
            // followed by N UNSET codes.
            case 24:
                StringBuilder sbuilder = new StringBuilder();
                sbuilder.append("1");
                for (measurement.ConsentType type: measurement.ConsentType.values()){
                    measurement.ConsentStatus status = ((EnumMap<measurement.ConsentType, measurement.ConsentStatus>)payload).get(type);
                    if(status==null) status = measurement.ConsentStatus.UNSET;
                    sbuilder.append(status.code);
                }
                return sbuilder.toString();
            default:
                return super.toString();
        }
    }

    public void startSessionIfForeground() {
        measurement.SessionController controller = (measurement.SessionController)payload;
        controller.checkOnWorkerThread();
        measurement.MeasurementPrefs prefs = controller.getPrefs();
        analytics.MeasurementHost service = (analytics.MeasurementHost)controller.owner;
        service.clock.getClass();
        // A session starts here only if the stored session has expired and the process currently
        // reports foreground importance. An expired session in the background only sets the flag,
        // which a later handleSessionTimeout acts on.
        if (prefs.hasSessionExpired(System.currentTimeMillis())) {
            controller.getPrefs().startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is the foreground importance level
            if (runningAppProcessInfo.importance == 100) {
                controller.getLogger().verbose.log("Detected application was in foreground");
                service.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Does nothing when the service is disabled, and in that case the new-session flag stays set.
     * The session id is the time in whole seconds, so timeMillis 5,500 gives id 5.
     */
    public void startSession(long timeMillis) {
        measurement.SessionController controller = (measurement.SessionController)payload;
        controller.checkOnWorkerThread();
        analytics.MeasurementHost service = (analytics.MeasurementHost)controller.owner;
        if (!service.isEnabled())
            return;
        controller.getPrefs().lastActiveTime.set(timeMillis);
        service.clock.getClass();
        long l1 = SystemClock.elapsedRealtime();
        analytics.MeasurementLogger logger = controller.getLogger();
        logger.verbose.logValue(Long.valueOf(l1), "Session started, time");
        l1 = timeMillis / 1000L;
        Long sessionIdValue = Long.valueOf(l1);
        // The id is stored as the "_sid" user property and in prefs, the flag is cleared, and then
        // the "_s" event carries the same id. So the event and the property agree.
        controller.getEventRecorder().setUserProperty(timeMillis, sessionIdValue, "auto", "_sid");
        controller.getPrefs().sessionId.set(l1);
        controller.getPrefs().startNewSession.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", l1);
        controller.getEventRecorder().logInternalEvent(timeMillis, bundle, "auto", "_s");
        String firstReferrer = controller.getPrefs().firstReferrer.get();
        // A first referrer is reported in an extra "_ssr" event only when it is non-empty.
        if (!TextUtils.isEmpty(firstReferrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", firstReferrer);
            controller.getEventRecorder().logInternalEvent(timeMillis, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Maps numeric codes to statuses: 30 to INITIALIZATION, -10 to MANIFEST, -30 to TCF, and both
     * -20 and 0 to API. Any other code stores UNSET, which replaces an existing entry rather than
     * leaving it alone.
     */
    public void setConsentFromCode(measurement.ConsentType type, int code){
        measurement.ConsentStatus status =measurement.ConsentStatus.UNSET;
        switch(code){
            case(30):
                status = measurement.ConsentStatus.INITIALIZATION;
                break;
            case(-10):
                status = measurement.ConsentStatus.MANIFEST;
                break;
            case(-30):
                status = measurement.ConsentStatus.TCF;
                break;
            case (-20): case 0:
                status = measurement.ConsentStatus.API;
                break;
            default:
                status =measurement.ConsentStatus.UNSET;
        }
        ((EnumMap<measurement.ConsentType, measurement.ConsentStatus>)payload).put(type, status);

    }

    /**
     * Overwrites any existing status for the type. Passing a null status stores null, and toString
     * later writes that as UNSET.
     */
    public void setConsent(measurement.ConsentType type, measurement.ConsentStatus status){
        ((EnumMap<measurement.ConsentType, measurement.ConsentStatus>)payload).put(type, status);
    }

    public boolean isLoggingDisabled() {
        // checkInitialized is called before the logger is used, as it is in logEvent.
        analytics.MeasurementHost svc = ((analytics.MeasurementHost)payload);
        // Returns true only when the app id is empty and the logger accepts Log.DEBUG. Otherwise it
        // returns false.
        if (TextUtils.isEmpty(svc.appId)) {
            analytics.MeasurementLogger logger = svc.logger;
            analytics.MeasurementHost.checkInitialized(logger);
            if (logger.isLoggable(Log.DEBUG)) {
                return true;
            }
        }
        return false;
    }
}
