/*
 * Collects unrelated static helpers alongside base behaviour for building Typeface objects. The
 * static side locates the end-of-central-directory record of a zip file, clears a framework
 * resource cache through reflection, and exposes a globally assigned Application. It also maps
 * data records to action handlers, builds named coroutine scopes and writes index values into an
 * encoder. The instance side leaves two creation paths to subclasses and implements weight and
 * italic matching. It also loads fonts through a temporary file that is deleted on every exit
 * path.
 */
package app.resources;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LongSparseArray;

import action.ActionBase;
import action.ActionG;
import action.ActionJ;
import action.ActionM;
import action.ActionN;
import action.ActionO;
import action.ActionQ;
import action.ActionR;
import action.ActionS;
import action.ActionT;
import action.ActionU;
import action.ActionX;
import action.ActionY;
import action.ActionZ;

import kotlin.jvm.internal.Intrinsics;

import data.DataRecord;

import androidx.core.graphics.TypefaceCompatUtil;

import fontprovider.FontFile;

import fontresources.FontInfo;

import geo.GeoPointProto;

import kinds.KindOrdinals;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import matching.FontWeightMatcher;

import model.PathParser;
import model.PathSegments;
import model.ValueConstants;

import names.KindNames;

import proto.ListProto;
import proto.MapProto;
import proto.ValueProto;

import service.ServiceType;

import settings.ScopeConfig;

import store.DefaultScope;
import store.NamedScope;

import androidx.multidex.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipException;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;

public abstract class TypefaceCompatBase {
    /**
     * Must be assigned before getApplication, getContext or getString are called, or those calls
     * throw.
     */
    public static Application instance;
    public static Field cachedField;
    public static boolean cachedFieldFetched;
    public static Class themedResourceCacheClass;
    /**
     * Each such flag records that a reflective lookup was attempted, even when it failed, so a
     * failed lookup is not retried and the method returns early from then on.
     */
    public static boolean themedResourceCacheClassFetched;
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldFetched;
    public static Field extraCachedField;
    public static boolean extraCachedFieldFetched;

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Scans backward one byte at a time. It starts from the latest offset where a 22-byte end
     * record can begin and stops 65536 bytes before that offset, which covers the maximum zip
     * comment length. Example: a 100-byte file is probed at offsets 78 down to 0, and a 10-byte
     * file fails immediately.
     */
    public static ZipUtil.CentralDirectory readEndOfCentralDirectory(RandomAccessFile randomAccessFile) throws IOException {
        long previous;
        long length = randomAccessFile.length() - 22;
        if (length < 0) {
            throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
        }
        long lowerBound = length - 65536;
        if (lowerBound < 0) {
            lowerBound = 0;
        }
        // The signature constant is reversed because the file stores it little-endian while
        // readInt reads big-endian.
        int signature = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(length);
            if (randomAccessFile.readInt() == signature) {
                // Skips the four two-byte disk and entry-count fields that come before the central
                // directory size and offset.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                ZipUtil.CentralDirectory zipEndRecord = new ZipUtil.CentralDirectory();
                // Both fields are little-endian unsigned 32-bit values, so they are byte-reversed
                // and masked into a non-negative long.
                zipEndRecord.size = ((long) Integer.reverseBytes(randomAccessFile.readInt())) & 4294967295L;
                zipEndRecord.offset = ((long) Integer.reverseBytes(randomAccessFile.readInt())) & 4294967295L;
                return zipEndRecord;
            }
            previous = length - 1;
            length += -1;
        } while (previous >= lowerBound);
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Clears the unthemed entries of the given ThemedResourceCache object. A missing class, a
     * missing field or a failed read is logged and the call returns without clearing; a null map
     * is also skipped.
     */
    public static void flushUnthemedEntries(Object cache) {
        if (!themedResourceCacheClassFetched) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedResourceCacheClassFetched = true;
        }
        Class<?> cls = themedResourceCacheClass;
        if (cls == null) {
            return;
        }
        if (!unthemedEntriesFieldFetched) {
            try {
                Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesFieldFetched = true;
        }
        Field field = unthemedEntriesField;
        if (field == null) {
            return;
        }
        LongSparseArray longSparseArray = null;
        try {
            longSparseArray = (LongSparseArray) field.get(cache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }
        if (longSparseArray != null) {
            longSparseArray.clear();
        }
    }

    public static Context getContext() {
        Context applicationContext = getApplication().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "instance.applicationContext");
        return applicationContext;
    }

    public static Application getApplication() {
        Application application = instance;
        if (application != null) {
            return application;
        }
        // This call always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public static String getString(int resId) {
        String string = getApplication().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
        return string;
    }

    /**
     * Types absent from ServiceType.lookup fall back to UNKNOWN before dispatch. Ordinal 0 yields
     * null, and ordinals 3, 8 and 15 all build ActionJ with variant 0, 1 or 2. An ordinal above 15
     * throws NoWhenBranchMatchedException.
     */
    public static ActionBase createHandler(Context context, DataRecord record) throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(record, "data");
        ServiceType serviceType = (ServiceType) ServiceType.lookup.get(record.type);
        if (serviceType == null) {
            serviceType = ServiceType.UNKNOWN;
        }
        switch (serviceType.ordinal()) {
            case 0:
                return null;
            case 1:
                return new ActionR(context, record);
            case 2:
                return new ActionG(context, record);
            case 3: {
                ActionJ action = new ActionJ(context, record, 0);
                // Only the variant 0 handler gets a fresh insertion-ordered items set here.
                action.items = new LinkedHashSet<>();
                return action;
            }
            case 4:
                return new ActionM(context, record);
            case 5:
                return new ActionN(context, record);
            case 6:
                return new ActionO(context, record);
            case 7:
                return new ActionQ(context, record);
            case 8:
                return new ActionJ(context, record, 1);
            case 9:
                return new ActionS(context, record);
            case 10:
                return new ActionT(context, record);
            case 11:
                return new ActionU(context, record);
            case 12:
                return new ActionX(context, record);
            case 13:
                return new ActionY(context, record);
            case 14:
                return new ActionZ(context, record);
            case 15:
                return new ActionJ(context, record, 2);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The scope runs on the IO dispatcher under a SupervisorJob, so one failed child coroutine
     * does not cancel the others in the scope. DefaultScope.INSTANCE is passed alongside the
     * scope.
     */
    public static NamedScope createNamedScope(String name, ScopeConfig scopeConfig) {
        DefaultScope scopeImpl = DefaultScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        Intrinsics.checkNotNullParameter(name, "name");
        return new NamedScope(name, scopeConfig, scopeImpl, scope);
    }

    /**
     * Writes a value recursively. Each kind first passes a fixed marker number to encoder.A and
     * then its payload, and strings, bytes, arrays and non-sentinel maps end with marker 2. Arrays
     * and maps recurse per element, so nesting depth is bounded by the call stack. An unhandled
     * kind throws IllegalArgumentException.
     */
    public static void writeValue(ValueProto valueProto, com.bumptech.glide.f encoder) {
        switch (KindOrdinals.ordinalOf(valueProto.getTypeCase())) {
            case 0:
                encoder.A(5L);
                return;
            case 1:
                encoder.A(10L);
                encoder.A(valueProto.getBooleanValue() ? 1L : 0L);
                return;
            case 2:
                encoder.A(15L);
                // Integers and non-NaN doubles share marker 15, so 1 and 1.0 are written with the
                // same marker.
                encoder.y(valueProto.getIntegerValue());
                return;
            case 3:
                double doubleValue = valueProto.getDoubleValue();
                // NaN gets its own marker 13 and no payload.
                if (Double.isNaN(doubleValue)) {
                    encoder.A(13L);
                    return;
                }
                encoder.A(15L);
                // -0.0 compares equal to 0.0, so both are written as 0.0 and encode identically.
                if (doubleValue == -0.0d) {
                    doubleValue = 0.0d;
                }
                encoder.y(doubleValue);
                return;
            case 4:
                com.google.protobuf.Timestamp timestamp = valueProto.getTimestampValue();
                encoder.A(20L);
                encoder.A(timestamp.getSeconds());
                encoder.A(timestamp.getNanos());
                return;
            case 5:
                String stringValue = valueProto.getStringValue();
                encoder.A(25L);
                encoder.B(stringValue);
                encoder.A(2L);
                return;
            case 6:
                encoder.A(30L);
                encoder.x(valueProto.getBytesValue());
                encoder.A(2L);
                return;
            case 7:
                PathSegments path = PathParser.parse(valueProto.getReferenceValue());
                encoder.A(37L);
                // Each remaining segment is written as marker 60 followed by its text; a reference
                // with five or fewer segments writes only marker 37.
                int length = path.segments.size();
                // the first five segments are skipped
                for (int i = 5; i < length; i++) {
                    String segment = path.getSegment(i);
                    encoder.A(60L);
                    encoder.B(segment);
                }
                return;
            case 8:
                GeoPointProto geoPoint = valueProto.getGeoPointValue();
                encoder.A(45L);
                encoder.y(geoPoint.getLatitude());
                encoder.y(geoPoint.getLongitude());
                return;
            case 9:
                ListProto listProto = valueProto.getArrayValue();
                encoder.A(50L);
                Iterator it = listProto.getValues().iterator();
                while (it.hasNext()) {
                    writeValue((ValueProto) it.next(), encoder);
                }
                encoder.A(2L);
                return;
            case 10:
                ValueProto maxValue = ValueConstants.maxValue;
                // A map whose __type__ field equals ValueConstants.maxValueType is written as the
                // single marker Integer.MAX_VALUE, without any of its fields.
                if (ValueConstants.maxValueType.equals(valueProto.getMapValue().getFields().get("__type__"))) {
                    encoder.A(2147483647L);
                } else {
                    MapProto mapProto = valueProto.getMapValue();
                    encoder.A(55L);
                    // Each entry is written as marker 25, then the key, then the value, in the
                    // map's iteration order.
                    for (Map.Entry entry : (Set<Map.Entry>) mapProto.getFields().entrySet()) {
                        String key = (String) entry.getKey();
                        ValueProto value = (ValueProto) entry.getValue();
                        encoder.A(25L);
                        encoder.B(key);
                        writeValue(value, encoder);
                    }
                    encoder.A(2L);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown index value type ".concat(KindNames.nameOf(valueProto.getTypeCase())));
        }
    }

    public abstract Typeface createFromFontInfo(Context context, FontInfo fontInfo, Resources resources, int style);

    public abstract Typeface createFromFontFamilyFiles(Context context, FontFile[] fontFiles, int style);

    /**
     * The target weight is 700 when style bit 1 is set and 400 otherwise, and bit 2 requests
     * italic. The score doubles the weight distance and adds 1 for an italic mismatch, so weight
     * dominates and italic only breaks ties. Example: for bold upright, a 700 italic file scores 1
     * and beats a 400 upright file that scores 600. Equal scores keep the earlier file, and an
     * empty array returns null.
     */
    public FontFile findBestMatch(FontFile[] fontFiles, int style) {
        FontWeightMatcher fontWeightMatcher = new FontWeightMatcher(7);
        boolean italic = (style & 2) != 0;
        int targetWeight = (style & 1) != 0 ? 700 : 400;
        FontFile fontFile = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFile candidate : fontFiles) {
            int score = Math.abs(fontWeightMatcher.getWeight(candidate) - targetWeight) * 2 + (fontWeightMatcher.isItalic(candidate) == italic ? 0 : 1);
            if (fontFile == null || bestScore > score) {
                fontFile = candidate;
                bestScore = score;
            }
        }
        return fontFile;
    }

    /**
     * Copies the stream to a temporary file because Typeface.createFromFile needs a path. The file
     * is deleted on success, on a failed copy and on RuntimeException, which returns null. It is
     * also deleted before any other Throwable is rethrown.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, inputStream)) {
                file.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(file.getPath());
            file.delete();
            return typeface;
        } catch (RuntimeException unused) {
            file.delete();
            return null;
        } catch (Throwable th) {
            file.delete();
            throw th;
        }
    }

    /**
     * Uses the same temporary-file flow and deletion rules as createFromInputStream, but copies
     * the resource with the given id instead of a stream.
     */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String name, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                file.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(file.getPath());
            file.delete();
            return typeface;
        } catch (RuntimeException unused) {
            file.delete();
            return null;
        } catch (Throwable th) {
            file.delete();
            throw th;
        }
    }
}
