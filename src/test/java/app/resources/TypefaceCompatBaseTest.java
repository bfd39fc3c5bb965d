package app.resources;

import static org.junit.Assert.*;

import action.*;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.LongSparseArray;
import aris.hacker.launcher.R;
import com.google.protobuf.w0_2;
import data.DataRecord;
import fontprovider.FontFile;
import fontresources.FontInfo;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import proto.*;
import service.ServiceType;
import store.NamedScope;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatBaseTest {
    final Context context = RuntimeEnvironment.getApplication();

    static zip.ZipEndRecord endRecord(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            zip.ZipEndRecord record = TypefaceCompatBase.readEndOfCentralDirectory(raf);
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
            zip.ZipEndRecord record = endRecord(file);
            assertEquals(file.length() - 22 - (comment == null ? 0 : 9), record.offset + record.size);
        }
        for (int length : new int[] {10, 300}) {
            File file = File.createTempFile("zip", ".zip");
            java.nio.file.Files.write(file.toPath(), new byte[length]);
            assertTrue(assertThrows(ZipException.class, () -> endRecord(file)).getMessage().startsWith(length == 10 ? "File too short" : "End Of"));
        }
    }

    @Test
    public void flushClearsUnthemedEntriesAndLogsWhenFieldIsAbsent() throws Exception {
        Constructor<?> c = Class.forName("android.content.res.DrawableCache").getDeclaredConstructor();
        c.setAccessible(true);
        Object cache = c.newInstance();
        LongSparseArray<Object> entries = new LongSparseArray<>();
        entries.put(1L, "x");
        Field f = Class.forName("android.content.res.ThemedResourceCache").getDeclaredField("mUnthemedEntries");
        f.setAccessible(true);
        f.set(cache, entries);
        TypefaceCompatBase.flushUnthemedEntries(cache);
        assertEquals(0, entries.size());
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
        TypefaceCompatBase.instance = null;
        assertThrows(kotlin.UninitializedPropertyAccessException.class, TypefaceCompatBase::getApplication);
    }

    @Test
    public void createHandlerBuildsTheActionOfEachServiceType() throws Exception {
        List<Class<?>> expected = Arrays.asList(null, ActionR.class, ActionG.class, ActionJ.class, ActionM.class, ActionN.class, ActionO.class,
            ActionQ.class, ActionJ.class, ActionS.class, ActionT.class, ActionU.class, ActionX.class, ActionY.class, ActionZ.class, ActionJ.class);
        List<Object> built = new ArrayList<>(), variants = new ArrayList<>();
        for (ServiceType type : ServiceType.values()) {
            ActionBase action = TypefaceCompatBase.createHandler(context, new DataRecord(type.name()));
            built.add(action == null ? null : action.getClass());
            if (action instanceof ActionJ) {
                variants.add(((ActionJ) action).variant);
                variants.add(((ActionJ) action).items);
            }
        }
        assertEquals(expected, built);
        assertEquals(Arrays.asList(0, new LinkedHashSet<>(), 1, null, 2, null), variants);
    }

    @Test
    public void unknownServiceTypeFallsBackToUnknown() throws Exception {
        assertNull(TypefaceCompatBase.createHandler(context, new DataRecord("no such type")));
    }

    @Test
    public void namedScopeRunsOnIoDispatcherWithNewJob() {
        NamedScope scope = TypefaceCompatBase.createNamedScope("settings", null);
        assertEquals("settings", scope.name);
        assertSame(store.DefaultScope.INSTANCE, scope.migrations);
        assertSame(coroutines.DispatcherRegistry.io, scope.scope.getCoroutineContext().get(kotlin.coroutines.ContinuationInterceptor.Key));
        assertNull(scope.scope.getCoroutineContext().get(coroutines.JobHolder.KEY).parent);
    }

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
        Map<String, ValueProto> fields = new LinkedHashMap<>();
        Object[] values = {null, true, 7L, 1.5, new w0_2(60L, 9), "hi", new byte[] {1, 2}, "projects/p/databases/d/documents/c/doc",
            new geo.GeoPointProto(1.0, 2.0), new ListProto(Arrays.asList(new ValueProto(3, 1L)))};
        for (int kind = 1; kind <= 10; kind++) {
            fields.put("k" + kind, new ValueProto(kind, values[kind - 1]));
        }
        assertEquals("[A55, A25, Bk1, A5, A25, Bk2, A10, A1, A25, Bk3, A15, y7.0, A25, Bk4, A15, y1.5, A25, Bk5, A20, A60, A9, "
            + "A25, Bk6, A25, Bhi, A2, A25, Bk7, A30, x[1, 2], A2, A25, Bk8, A37, A60, Bc, A60, Bdoc, A25, Bk9, A45, y1.0, y2.0, "
            + "A25, Bk10, A50, A15, y1.0, A2, A2]", write(11, new MapProto(fields)).toString());
    }

    @Test
    public void writeValueFoldsNaNZeroAndMaxValueAndRejectsUnknownKind() {
        assertEquals("[A13]", write(4, Double.NaN).toString());
        assertEquals("[A15, y0.0]", write(4, -0.0).toString());
        assertEquals("[A2147483647]", write(11, model.ValueConstants.maxValue.getMapValue()).toString());
        assertEquals("unknown index value type VALUETYPE_NOT_SET", assertThrows(IllegalArgumentException.class, () -> write(12, null)).getMessage());
    }

    static FontFile font(int weight, boolean italic) {
        return new FontFile(null, R.font.noto_sans_ogham, "noto_sans_ogham.ttf", weight, italic);
    }

    @Test
    public void findBestMatchPrefersWeightThenItalic() {
        TypefaceCompatImpl compat = new TypefaceCompatImpl();
        FontFile upright700 = font(700, false), italic600 = font(600, true), italic400 = font(400, true), upright400 = font(400, false);
        assertSame(upright700, compat.findBestMatch(new FontFile[] {italic600, upright700}, 3));
        assertSame(upright400, compat.findBestMatch(new FontFile[] {italic400, upright400}, 0));
        assertSame(italic400, compat.findBestMatch(new FontFile[] {italic400, font(400, true)}, 2));
        assertNull(compat.findBestMatch(new FontFile[0], 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsLoadThroughTempFilesThatAreAlwaysDeleted() throws Exception {
        TypefaceCompatImpl compat = new TypefaceCompatImpl();
        FontInfo family = new FontInfo(new FontFile[] {font(700, false), font(400, false)});
        assertNotSame(Typeface.DEFAULT, compat.createFromFontInfo(context, family, context.getResources(), 0));
        File copy = new File(context.getFilesDir(), "provided.ttf");
        java.nio.file.Files.copy(context.getResources().openRawResource(R.font.noto_sans_ogham), copy.toPath());
        FontFile provided = new FontFile(Uri.fromFile(copy), 0, null, 400, false);
        assertNotSame(Typeface.DEFAULT, compat.createFromFontFamilyFiles(context, new FontFile[] {provided}, 0));
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertNull(compat.createFromInputStream(context, broken));
        assertNull(compat.createFromResources(context, context.getResources(), 0, "none", 0));
        assertArrayEquals(new String[0], context.getCacheDir().list());
    }
}
