/*
 * Checks static e_2 entry points under Robolectric: key dispatch through captured-key tables and
 * activity or dialog callbacks, the colour picker's selector bound, theme preview loading through
 * Glide, theme JSON parsing, logging and argument checks, bundle lookup and coroutine start. Key
 * tests share one seen list, fed by the component, the activity and the dialog listener, so the
 * final string records the exact order of callbacks. sdk changes Build.VERSION.SDK_INT by
 * reflection so that branches for other platform levels run.
 */
package com.bumptech.glide;

import static org.junit.Assert.*;
import static android.view.KeyEvent.*;
import static android.view.View.MeasureSpec.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.util.SparseArray;
import android.view.*;
import android.widget.ImageView;
import com.bumptech.glide.signature.*;
import com.skydoves.colorpickerview.ColorPickerView;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.coroutines.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import preview.ThemePreview;
import theme.ThemeInfo;
import viewcompat.*;

@RunWith(RobolectricTestRunner.class)
public class E2Test {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> seen = new ArrayList<>();
    /**
     * Records every call and returns true only for KEYCODE_C.
     */
    final KeyEventComponent component = e -> seen.add("component") && e.getKeyCode() == KEYCODE_C;

    static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /**
     * Records user interaction and every key-down; onKeyDown returns the result of add, which is
     * true for an ArrayList, so the activity consumes every key it receives.
     */
    public static class KeyActivity extends Activity {
        List<String> seen;

        @Override
        public void onUserInteraction() {
            seen.add("interaction");
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return seen.add("activity" + keyCode);
        }
    }

    /**
     * Action 0 is ACTION_DOWN.
     */
    static KeyEvent key(int code) {
        return new KeyEvent(0, code);
    }

    /**
     * Sets up a key capture by hand: a manager whose capturedKeys maps the code to a weak
     * reference to target, stored in root's tag under R.id.tag_unhandled_key_event_manager.
     */
    static void capture(View root, View target, int code) {
        UnhandledKeyEventManager manager = new UnhandledKeyEventManager();
        manager.capturedKeys = new SparseArray();
        manager.capturedKeys.put(code, new WeakReference<>(target));
        root.setTag(R.id.tag_unhandled_key_event_manager, manager);
    }

    @Test
    public void unhandledKeyManagerReportsCapturedKeysOncePerEvent() {
        View view = new View(context);
        KeyEvent a = key(KEYCODE_A);
        capture(view, view, KEYCODE_A);
        // At the starting SDK level the captured key is not reported. After sdk(27) the first down
        // is reported, the same event object again is not, the matching up (action 1) is, and a
        // fresh down is not.
        assertFalse(e_2.e(view, a));
        sdk(27);
        assertTrue(e_2.e(view, a));
        assertFalse(e_2.e(view, a));
        assertTrue(e_2.e(view, new KeyEvent(1, KEYCODE_A)));
        assertFalse(e_2.e(view, key(KEYCODE_A)));
    }

    @Test
    public void dispatchOrderForActivityDialogAndOtherCallbacks() {
        ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class);
        KeyActivity activity = controller.get();
        activity.seen = seen;
        // Both are set before setup, and the theme has to be in place before the window is
        // created.
        activity.setTheme(android.R.style.Theme_Material);
        controller.setup();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // The dialog listener records every key and consumes only A.
        dialog.setOnKeyListener((d, code, event) -> seen.add("listener" + code) && code == KEYCODE_A);
        View view = new View(context);
        // C is taken by the component, which is why seen starts with component.
        assertTrue(e_2.f(component, null, activity, key(KEYCODE_C)));
        sdk(27);
        // At level 27, MENU yields interaction then activity82 (KEYCODE_MENU is 82), and the
        // component is not called.
        assertTrue(e_2.f(component, null, activity, key(KEYCODE_MENU)));
        assertTrue(e_2.a && e_2.b != null);
        capture(activity.getWindow().getDecorView(), view, KEYCODE_B);
        // With B captured on the decor view the call returns true after only an interaction entry,
        // so onKeyDown is not reached.
        assertTrue(e_2.f(component, null, activity, key(KEYCODE_B)));
        // The dialog listener gets A (29) and consumes it; B (30) is recorded but not consumed, so
        // that call returns false.
        assertTrue(e_2.f(component, null, dialog, key(KEYCODE_A)));
        assertFalse(e_2.f(component, null, dialog, key(KEYCODE_B)));
        assertTrue(e_2.c && e_2.d != null);
        // With a view and no activity, A with no capture goes to the component, which returns
        // false; D, once captured on the view, is handled with nothing recorded.
        assertFalse(e_2.f(component, view, null, key(KEYCODE_A)));
        capture(view, view, KEYCODE_D);
        assertTrue(e_2.f(component, view, null, key(KEYCODE_D)));
        assertEquals("[component, interaction, activity82, interaction, listener29, listener30, component]", seen.toString());
    }

    /**
     * Builds a picker measured and laid out at exactly 200x100 with the given palette, so the
     * selector bound sees a real size.
     */
    static ColorPickerView picker(Context context, Drawable palette) {
        ColorPickerView view = new ColorPickerView(context);
        view.d.setImageDrawable(palette);
        view.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(100, EXACTLY));
        view.layout(0, 0, 200, 100);
        return view;
    }

    @Test
    public void selectorIsPulledIntoTheWheelOrBisectedToTheOpaqueEdge() {
        ColorPickerView wheel = picker(context, new palette.ColorWheelDrawable(context.getResources(), 100));
        // On the wheel, (200,50) lies outside and moves to (150,50) on the same row, while
        // (110,60) is returned unchanged.
        assertEquals(new Point(150, 50), e_2.k(wheel, new Point(200, 50)));
        assertEquals(new Point(110, 60), e_2.k(wheel, new Point(110, 60)));
        // A fully opaque 141x100 green bitmap; a point at x 180, beyond it, is brought back to x
        // 140, its last column.
        Bitmap bitmap = Bitmap.createBitmap(141, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ColorPickerView square = picker(context, new BitmapDrawable(context.getResources(), bitmap));
        assertEquals(new Point(140, 50), e_2.k(square, new Point(180, 50)));
    }

    /**
     * The resource id Robolectric records for the drawable currently on the view.
     */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void themePreviewShowsItsDrawableThroughRequestBuilderBelowApi26() throws Exception {
        ImageView view = new ImageView(context), old = new ImageView(context);
        // A previews/ path sets theme1 at once; at level 25 the bare name goes through the request
        // builder and needs a looper idle before the drawable appears.
        e_2.g(view, "previews/1.png");
        assertEquals(R.drawable.theme1, resId(view));
        sdk(25);
        e_2.g(old, "1.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.theme1, resId(old));
        // The cache key pairs the resource id with a signature built from the night bits of uiMode
        // (mask 0x30, UI_MODE_NIGHT_MASK) and the versionCode as a string.
        String version = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        int night = context.getResources().getConfiguration().uiMode & 0x30;
        assertTrue(Glide.with(context).glide.memoryCache.containsKey(Arrays.asList(R.drawable.theme1, new AndroidResourceSignature(night, new ObjectKey(version)))));
    }

    @Test
    public void themePreviewFallsBackToTheUrlWithPlaceholder() throws Exception {
        ImageView view = new ImageView(context);
        e_2.g(view, "drawable://" + R.drawable.theme1);
        assertEquals(0x7f0801b5, resId(view));
        for (int i = 0; i < 500 && resId(view) == 0x7f0801b5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.theme1, resId(view));
    }

    /**
     * Joins id, preview and configs with single spaces, so an empty preview shows as two spaces in
     * a row.
     */
    static String preview(String json) throws Exception {
        ThemePreview p = e_2.i(new JSONObject(json));
        return p.id + " " + p.preview + " " + p.configs;
    }

    @Test
    public void themeJsonIsReadAndABadDateThrows() throws Exception {
        ThemeInfo info = e_2.j(new JSONObject("{id:5,preview:p,configs:c,updatedAt:'2024-01-02 03:04:05',minVersion:7,packageName:k}"));
        // All six fields come back as given, except updatedAt, which is turned from text into
        // milliseconds.
        assertEquals("5 p c 1704164645000 7 k", info.id + " " + info.preview + " " + info.configs + " " + info.updatedAt + " " + info.minVersion + " " + info.packageName);
        // A missing updatedAt gives 0, a missing preview an empty string, missing configs null and
        // a missing id -1; text that is not a date throws ParseException.
        assertEquals(0L, e_2.j(new JSONObject("{id:1}")).updatedAt);
        assertEquals("3 q {\"a\":1}", preview("{id:3,preview:q,configs:{a:1}}"));
        assertEquals("4  null", preview("{id:4}"));
        assertEquals("-1  null", preview("{preview:q}"));
        assertThrows(java.text.ParseException.class, () -> e_2.j(new JSONObject("{id:1,updatedAt:yesterday}")));
    }

    @Test
    public void logsChecksAndBundleLookup() {
        // Only the second call lands in the log under the tag checked below, formatted as a
        // bracketed version, the tag in brackets and then the message; the first call adds nothing
        // there.
        e_2.d("Tag", "x=%d", 1);
        e_2.n("Tag", "x=%d", 2);
        assertEquals("(25.0.0) [Tag]: x=2", ShadowLog.getLogsForTag("Firestore").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Firestore").size());
        assertThrows(IllegalStateException.class, () -> e_2.h(3, "Tag", "x"));
        // The array check is expected to name the position of the null, index 1 of two, while the
        // single check passes its message through as given.
        assertEquals("at index 1", assertThrows(NullPointerException.class, () -> e_2.b(2, new Object[] {"a", null})).getMessage());
        assertEquals("m", assertThrows(NullPointerException.class, () -> e_2.c(null, "m")).getMessage());
        Bundle bundle = new Bundle();
        result.ResultParcel parcel = new result.ResultParcel();
        bundle.putParcelable("r", parcel);
        // The parcel must come back as the same instance it was put in as.
        assertSame(parcel, e_2.l(bundle, "r"));
    }

    /**
     * A coroutine whose completion feeds a future, so the test can block with a timeout for a
     * result produced on another thread.
     */
    static class Completion extends AbstractCoroutine<String> {
        final CompletableFuture<String> result = new CompletableFuture<>();

        Completion(CoroutineDispatcher context) {
            // In kotlinx's AbstractCoroutine the two flags are initParentJob and active.
            super(context, true, true);
        }

        @Override
        protected void onCompleted(String value) {
            result.complete(value);
        }
    }

    @Test
    public void startCoroutineRunsOnItsDispatcherOrFailsCompletion() throws Exception {
        Completion io = new Completion(Dispatchers.getIO());
        // The block returns the running thread's name when its receiver is io; that name must
        // start with DefaultDispatcher, the prefix of Dispatchers.IO worker threads.
        e_2.m((receiver, c) -> receiver == io ? Thread.currentThread().getName() : "wrong receiver", io, io);
        assertTrue(io.result.get(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher"));
        // A dispatcher whose executor throws on every task: the start must throw
        // IllegalStateException and leave the completion cancelled with that exception as the
        // cause.
        Completion failing = new Completion(ExecutorsKt.from(r -> {
            throw new IllegalStateException();
        }));
        assertThrows(IllegalStateException.class, () -> e_2.m((receiver, c) -> "never", failing, failing));
        assertTrue(failing.getCancellationException().getCause() instanceof IllegalStateException);
    }
}
