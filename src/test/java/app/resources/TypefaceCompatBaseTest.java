/*
 * Covers TypefaceCompatBase's static helpers and TypefaceCompatImpl's font loading. The helpers
 * tested locate a ZIP end record, flush a resource cache by reflection, expose the application,
 * build an action per service type, create a named coroutine scope and serialize ValueProto trees.
 * The font tests pick and load fonts. Each test calls a helper directly and compares the outcome
 * with fixed expected values, and two tests write TypefaceCompatBase's static fields to reach
 * failure paths.
 */
package app.resources;

import static org.junit.Assert.*;

import action.*;
import android.content.Context;
import android.net.Uri;
import android.util.LongSparseArray;
import aris.hacker.launcher.R;
import data.DataRecord;
import fontprovider.FontFile;
import fontresources.FontInfo;
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import proto.*;
import service.ServiceType;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatBaseTest {
    final Context context = RuntimeEnvironment.getApplication();
    final TypefaceCompatImpl compat = new TypefaceCompatImpl();

    /**
     * Reads the end-of-central-directory record, then checks for the ZIP central directory header
     * signature at the recorded offset.
     */
    static androidx.multidex.ZipUtil.CentralDirectory endRecord(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            androidx.multidex.ZipUtil.CentralDirectory record = TypefaceCompatBase.readEndOfCentralDirectory(raf);
            raf.seek(record.offset);
            assertEquals(0x504b0102, raf.readInt());
            return record;
        }
    }

    @Test
    public void zipEndRecordIsFoundAfterACommentAndBadFilesThrow() throws Exception {
        for (String comment : new String[] {null, "a comment"}) {
            File file = File.createTempFile("zip", ".zip");
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
                out.putNextEntry(new ZipEntry("a.txt"));
                out.write(1);
                out.setComment(comment);
            }
            androidx.multidex.ZipUtil.CentralDirectory record = endRecord(file);
            // The end record is 22 bytes plus the comment, and the central directory ends just
            // before it. With the 9-character comment, offset plus size equals the length minus 22
            // minus 9.
            assertEquals(file.length() - 22 - (comment == null ? 0 : 9), record.offset + record.size);
        }
        // A 10-byte file is too short to hold an end record and 300 zero bytes contain no
        // signature, so both must raise ZipException.
        for (int length : new int[] {10, 300}) {
            File file = File.createTempFile("zip", ".zip");
            java.nio.file.Files.write(file.toPath(), new byte[length]);
            assertThrows(ZipException.class, () -> endRecord(file));
        }
    }

    @Test
    public void flushClearsUnthemedEntriesAndLogsWhenFieldIsAbsent() throws Exception {
        Object cache = ReflectionHelpers.callConstructor(Class.forName("android.content.res.DrawableCache"));
        LongSparseArray<Object> entries = new LongSparseArray<>();
        entries.put(1L, "x");
        ReflectionHelpers.setField(cache, "mUnthemedEntries", entries);
        TypefaceCompatBase.flushUnthemedEntries(cache);
        assertEquals(0, entries.size());
        // String has no mUnthemedEntries field. Clearing the fetched flag and the stored field
        // makes the next flush look the field up again, so the lookup fails and the message is
        // logged under ResourcesFlusher.
        TypefaceCompatBase.themedResourceCacheClass = String.class;
        TypefaceCompatBase.unthemedEntriesFieldFetched = false;
        TypefaceCompatBase.unthemedEntriesField = null;
        TypefaceCompatBase.flushUnthemedEntries("no cache");
        assertEquals("Could not retrieve ThemedResourceCache#mUnthemedEntries field", ShadowLog.getLogsForTag("ResourcesFlusher").get(0).msg);
    }

    @Test
    public void applicationIsReachableOnceSetAndThrowsBefore() {
        assertSame(context, TypefaceCompatBase.getApplication());
        assertSame(context.getApplicationContext(), TypefaceCompatBase.getContext());
        assertEquals("Launcher", TypefaceCompatBase.getString(R.string.app_name));
        // With the instance cleared, the accessor throws Kotlin's uninitialized-property error
        // instead of returning null.
        TypefaceCompatBase.instance = null;
        assertThrows(kotlin.UninitializedPropertyAccessException.class, TypefaceCompatBase::getApplication);
    }

    @Test
    public void createHandlerBuildsEachServiceTypesActionAndUnknownGivesNone() throws Exception {
        String built = "";
        for (ServiceType type : ServiceType.values()) {
            ActionBase action = TypefaceCompatBase.createHandler(context, new DataRecord(type.name()));
            built += action == null ? "null " : action.getClass().getSimpleName() + " ";
            if (action instanceof ActionJ) {
                built += ((ActionJ) action).variant + " " + ((ActionJ) action).items + " ";
            }
        }
        // There is one entry per ServiceType in declaration order. The first type yields no
        // action, and ActionJ is built for three types with variants 0, 1 and 2, only variant 0
        // holding an empty item list.
        assertEquals("null ActionR ActionG ActionJ 0 [] ActionM ActionN ActionO ActionQ ActionJ 1 null ActionS ActionT ActionU ActionX ActionY ActionZ ActionJ 2 null ", built);
        assertNull(TypefaceCompatBase.createHandler(context, new DataRecord("no such type")));
    }

    @Test
    public void namedScopeRunsOnIoDispatcherWithNewJob() {
        store.NamedScope scope = TypefaceCompatBase.createNamedScope("settings", null);
        assertEquals("settings", scope.name);
        kotlin.coroutines.CoroutineContext c = scope.scope.getCoroutineContext();
        assertSame(kotlinx.coroutines.Dispatchers.getIO(), c.get(kotlinx.coroutines.CoroutineDispatcher.Key));
        assertNotNull(c.get(kotlinx.coroutines.Job.Key));
    }

    /**
     * Serializes a ValueProto of the given kind and records each writer call as the method letter
     * followed by its argument, so a test can compare the whole call sequence as one string.
     */
    static List<String> write(int kind, Object value) {
        List<String> out = new ArrayList<>();
        TypefaceCompatBase.writeValue(new ValueProto(kind, value), new com.bumptech.glide.f() {
            public void A(long v) { out.add("A" + v); }
            public void y(double v) { out.add("y" + v); }
            public void B(String v) { out.add("B" + v); }
            public void x(byte[] v) { out.add("x" + Arrays.toString(v)); }
        });
        return out;
    }

    @Test
    public void writeValueTagsEveryKind() {
        List<ValueProto> list = new ArrayList<>();
        Object[] values = {null, true, 7L, 1.5, com.google.protobuf.Timestamp.newBuilder().setSeconds(60).setNanos(9).build(), "hi", new byte[] {1, 2}, "projects/p/databases/d/documents/c/doc",
            new geo.GeoPointProto(1.0, 2.0)};
        for (int kind = 1; kind <= 9; kind++) {
            list.add(new ValueProto(kind, values[kind - 1]));
        }
        // The map holds key k, whose value is a list of kinds 1 to 9. The key appears as Bk, and
        // the long 7 and the double 1.5 both follow A15 and are written as doubles. The timestamp
        // gives A60 and A9 from its seconds and nanos, the bytes appear as x[1, 2], only the
        // segments c and doc of the document path are written, and the GeoPoint writes its two
        // coordinates as doubles.
        assertEquals("[A55, A25, Bk, A50, A5, A10, A1, A15, y7.0, A15, y1.5, A20, A60, A9, A25, Bhi, A2, A30, x[1, 2], A2, "
            + "A37, A60, Bc, A60, Bdoc, A45, y1.0, y2.0, A2, A2]", write(11, new MapProto(Collections.singletonMap("k", new ValueProto(10, new ListProto(list))))).toString());
    }

    @Test
    public void writeValueFoldsNaNZeroAndMaxValueAndRejectsUnknownKind() {
        // NaN gets a call of its own with no double, negative zero is written as 0.0, and the max
        // value map writes Integer.MAX_VALUE alone. Kind 12 has no value type and is rejected.
        assertEquals("[A13]", write(4, Double.NaN).toString());
        assertEquals("[A15, y0.0]", write(4, -0.0).toString());
        assertEquals("[A2147483647]", write(11, model.ValueConstants.maxValue.getMapValue()).toString());
        assertEquals("unknown index value type VALUETYPE_NOT_SET", assertThrows(IllegalArgumentException.class, () -> write(12, null)).getMessage());
    }

    static FontFile font(int weight, boolean italic) {
        return new FontFile(Uri.parse("android.resource://aris.hacker.launcher/" + R.font.noto_sans_ogham), R.font.noto_sans_ogham, null, weight, italic);
    }

    @Test
    public void findBestMatchPrefersWeightThenItalic() {
        // At style 3 a 700 upright beats a 600 italic, so weight is weighed before italic. At
        // style 0 with equal weights of 400 the upright font wins, and an empty array gives null.
        FontFile upright700 = font(700, false), upright400 = font(400, false);
        assertSame(upright700, compat.findBestMatch(new FontFile[] {font(600, true), upright700}, 3));
        assertSame(upright400, compat.findBestMatch(new FontFile[] {font(400, true), upright400}, 0));
        assertNull(compat.findBestMatch(new FontFile[0], 0));
    }

    /**
     * Native graphics mode lets Typeface creation load real font data. A closed stream and a
     * resource that does not exist both give null, and after successful and failing loads alike
     * the cache directory must be empty.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsLoadThroughTempFilesThatAreAlwaysDeleted() throws Exception {
        FontFile[] files = {font(700, false), font(400, false)};
        assertNotNull(compat.createFromFontInfo(context, new FontInfo(files), context.getResources(), 0));
        assertNotNull(compat.createFromFontFamilyFiles(context, files, 0));
        InputStream closed = context.getResources().openRawResource(R.font.noto_sans_ogham);
        closed.close();
        assertNull(compat.createFromInputStream(context, closed));
        assertNull(compat.createFromResources(context, context.getResources(), 0, "none", 0));
        assertArrayEquals(new String[0], context.getCacheDir().list());
    }
}
