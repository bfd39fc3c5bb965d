/*
 * Drives TaggedHolder, whose constructor arguments, usually a leading int tag plus an object,
 * choose which job it does. The cases cover a consent-status string codec, little-endian reads and
 * skips over a gzip buffer with CRC tracking, a font query through a content provider, ContentInfo
 * and InputContentInfo wrappers, Glide model loaders, delivery of permission results to a
 * fragment, and a gRPC call that sends its body in the GET path.
 */
package app.consent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ContentInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.LaunchedFragmentInfo;

import com.bumptech.glide.load.model.*;

import aris.hacker.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.zip.CRC32;

import measurement.ConsentStatus;
import measurement.ConsentType;

@RunWith(RobolectricTestRunner.class)
public class ConfigHoldersTest {
    @Test
    public void consentStringRoundTrip() {
        // Tag 24 gives an empty consent map that setConsent fills and toString encodes.
        TaggedHolder holder = new TaggedHolder(24);
        holder.setConsent(ConsentType.values()[0], ConsentStatus.TCF);
        String text = holder.toString();
        // One leading character plus one code per ConsentType, in enum order.
        assertEquals(ConsentType.values().length + 1, text.length());
        // The string starts with "1", then the first type's code, then UNSET for a type never set.
        assertEquals("1" + ConsentStatus.TCF.code + ConsentStatus.UNSET.code, text.substring(0, 3));
        EnumMap read = (EnumMap) TaggedHolder.fromConsentString(text).payload;
        assertSame(ConsentStatus.TCF, read.get(ConsentType.values()[0]));
        assertSame(ConsentStatus.UNSET, read.get(ConsentType.values()[1]));
        // Numeric sources map as 30 INITIALIZATION, -10 MANIFEST, -30 TCF, -20 API; an unlisted
        // code such as 7 becomes UNSET.
        int[] codes = {30, -10, -30, -20, 7};
        ConsentStatus[] statuses = {ConsentStatus.INITIALIZATION, ConsentStatus.MANIFEST, ConsentStatus.TCF, ConsentStatus.API, ConsentStatus.UNSET};
        for (int i = 0; i < codes.length; i++) {
            holder.setConsentFromCode(ConsentType.values()[1], codes[i]);
            assertSame(statuses[i], ((EnumMap) holder.payload).get(ConsentType.values()[1]));
        }
    }

    @Test
    public void consentStringTooShortOrNotStartingWithOneIsEmpty() {
        String full = new TaggedHolder(24).toString();
        // One character short, or a first character other than "1", parses to an empty map rather
        // than a partial one.
        assertTrue(((EnumMap) TaggedHolder.fromConsentString(full.substring(0, full.length() - 1)).payload).isEmpty());
        assertTrue(((EnumMap) TaggedHolder.fromConsentString("0" + full.substring(1)).payload).isEmpty());
    }

    @Test
    public void gzipHeaderReadsBufferThenSource() {
        GzipBuffer gzip = new GzipBuffer();
        // Three bytes sit in the buffer up to limit 3; two more wait in the source.
        gzip.data = new byte[] {0x1f, (byte) 0x8b, 8};
        gzip.limit = 3;
        gzip.source.addBuffer(new byte[] {0x34, 0x12});
        TaggedHolder holder = new TaggedHolder(2, gzip);
        // Available counts both: 3 buffered plus 2 in the source gives 5.
        assertEquals(5, holder.available());
        // Reads are little-endian: bytes 1f then 8b give 0x8b1f.
        assertEquals(0x8b1f, holder.readUnsignedShort());
        assertEquals(8, holder.readUnsignedByte());
        // This value spans no buffered bytes, so it comes wholly from the source: 34 then 12 give
        // 0x1234.
        assertEquals(0x1234, holder.readUnsignedShort());
        CRC32 crc = new CRC32();
        crc.update(new byte[] {0x1f, (byte) 0x8b, 8, 0x34, 0x12});
        // The CRC covers every byte read, buffer then source, in order, and bytesConsumed counts
        // all five.
        assertEquals(crc.getValue(), gzip.crc.getValue());
        assertEquals(5, gzip.bytesConsumed);
    }

    @Test
    public void skipInputTakesBufferThenSource() {
        byte[] all = new byte[800];
        for (int i = 0; i < all.length; i++) {
            // i*7 gives bytes that differ by position, so a skip that took the wrong span would
            // change the CRC.
            all[i] = (byte) (i * 7);
        }
        GzipBuffer gzip = new GzipBuffer();
        System.arraycopy(all, 0, gzip.data, 0, 100);
        gzip.limit = 100;
        gzip.source.addBuffer(Arrays.copyOfRange(all, 100, 800));
        TaggedHolder holder = new TaggedHolder(2, gzip);
        // Skips 100 buffered bytes and then 600 from the source; skipped bytes still feed the CRC
        // and the consumed count, leaving all[700] as the next byte.
        TaggedHolder.skipInput(holder, 700);
        CRC32 crc = new CRC32();
        crc.update(all, 0, 700);
        assertEquals(crc.getValue(), gzip.crc.getValue());
        assertEquals(700, gzip.bytesConsumed);
        assertEquals(100, holder.available());
        assertEquals(all[700] & 255, holder.readUnsignedByte());
    }

    /**
     * Answers any query with one row holding the selection and first argument, so the test can see
     * exactly what the holder sent.
     */
    public static class FontProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {selection + "|" + args[0]});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fontQueryAsksTheProviderIfAny() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(FontProvider.class).create("fonts.test");
        Uri uri = Uri.parse("content://fonts.test/font");
        TaggedHolder holder = new TaggedHolder(context, uri);
        Cursor cursor = holder.query(uri, new String[] {"file"}, new String[] {"name=Roboto"});
        assertTrue(cursor.moveToFirst());
        // The holder's selection is "query = ?" with the given selection args as its parameters.
        assertEquals("query = ?|name=Roboto", cursor.getString(0));
        holder.close();
        Uri none = Uri.parse("content://none.test/font");
        // No provider serves that authority, so the query gives null.
        assertNull(new TaggedHolder(context, none).query(none, new String[] {"file"}, new String[] {"x"}));
    }

    @Test
    public void contentInfoWrappers() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        TaggedHolder holder = new TaggedHolder(info);
        assertSame(clip, holder.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, holder.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, holder.getSource());
        assertSame(info, holder.getWrapped());
        // Getters pass straight to the wrapped ContentInfo; toString wraps its text in
        // "ContentInfoCompat{...}".
        assertEquals("ContentInfoCompat{" + info + "}", holder.toString());
        Uri link = Uri.parse("https://images.test/a.png");
        Uri content = Uri.parse("content://images.test/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // The constructor takes link, description and content in that order and builds an
        // InputContentInfo around them.
        android.view.inputmethod.InputContentInfo input = ((androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatApi25Impl) new TaggedHolder(link, description, content).payload).info;
        assertEquals(link, input.getLinkUri());
        assertSame(description, input.getDescription());
        assertEquals(content, input.getContentUri());
    }

    @Test
    public void glideLoadersOpenThroughTheResolver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("android.resource://aris.hacker.launcher/string/app_name");
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(new byte[] {42}));
        TaggedHolder uris = new TaggedHolder(6, resolver);
        // Tag 8 over Resources maps a resource id to its android.resource Uri and asks the factory
        // for a Uri-to-InputStream loader, here the tag 6 loader that opens it through the
        // resolver.
        ModelLoader byId = new TaggedHolder(8, context.getResources())
                .build((model, data) -> model == Uri.class && data == InputStream.class ? uris.build((MultiModelLoaderFactory) null) : null);
        // The resolver serves the registered stream for that Uri, so the first byte read is 42.
        assertEquals(42, ((InputStream) byId.buildFetcher(R.string.app_name).loadData()).read());
        // Tag 7 serves a byte array as an InputStream over those same bytes.
        ModelLoader bytes = new TaggedHolder(7).build((MultiModelLoaderFactory) null);
        assertEquals(5, ((InputStream) bytes.buildFetcher(new byte[] {5}).loadData()).read());
        parts.PartHolder part = new parts.PartHolder();
        compat.CompatHolder compatHolder = new compat.CompatHolder(null, null, null, 7);
        // Tag 3 over a PairSource builds a ComponentPair holding the very same part and holder
        // instances.
        model.ComponentPair pair = (model.ComponentPair) new TaggedHolder(3, new suppliers.PairSource(part, compatHolder)).buildPair();
        assertSame(part, pair.part);
        assertSame(compatHolder, pair.holder);
    }

    @Test
    public void permissionResultGoesToTheFragment() {
        FragmentManager manager = new FragmentManager();
        manager.mLaunchedFragments.add(new LaunchedFragmentInfo("who-1", 42));
        Object[] got = new Object[3];
        manager.mFragmentStore.active.put("who-1", new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                got[0] = requestCode;
                got[1] = permissions;
                got[2] = grantResults;
            }
        });
        LinkedHashMap<String, Boolean> result = new LinkedHashMap<>();
        result.put("android.permission.CAMERA", true);
        result.put("android.permission.RECORD_AUDIO", false);
        TaggedHolder holder = new TaggedHolder(15, manager);
        // Delivers to the fragment whose who matches the launched entry: request code 42,
        // permission names in map order, and 0 for granted, -1 for denied.
        holder.onActivityResult(result);
        assertEquals(42, got[0]);
        assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, (String[]) got[1]);
        assertArrayEquals(new int[] {0, -1}, (int[]) got[2]);
        got[0] = null;
        // The first result used up the launched entry, so this call finds none and delivers
        // nothing.
        holder.onActivityResult(result);
        manager.mLaunchedFragments.add(new LaunchedFragmentInfo("gone", 1));
        // An entry naming no active fragment is dropped without a callback, so got[0] stays null.
        holder.onActivityResult(result);
        assertNull(got[0]);
    }

    @Test
    public void grpcGetPutsBodyInQuery() {
        stream.TransportState state = new stream.TransportState();
        stream.ClientStream call = new stream.ClientStream(new stream.MethodDescriptor("pkg.Service/Call"), state);
        io.grpc.Metadata metadata = new io.grpc.Metadata();
        // With a body, the call switches to GET and appends the body's base64, AQID for bytes 1,
        // 2, 3, to the path after "?".
        new TaggedHolder(1, call).sendRequest(metadata, new byte[] {1, 2, 3});
        assertTrue(call.useGet);
        assertEquals("/pkg.Service/Call?AQID", state.path);
        assertSame(metadata, state.headers);
        // A null body leaves the path as the bare method path.
        new TaggedHolder(1, new stream.ClientStream(call.method, state)).sendRequest(metadata, null);
        assertEquals("/pkg.Service/Call", state.path);
        // Tag 3 builds a header set with EmptyValue as its base and two separate, empty first and
        // second collections.
        headers.HeaderSet set = new TaggedHolder(3).buildHeader();
        assertSame(EmptyValue.INSTANCE, set.base);
        assertTrue(set.first.isEmpty());
        assertNotSame(set.first, set.second);
    }
}
