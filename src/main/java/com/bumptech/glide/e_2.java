/*
 * Groups static helpers that callers use directly: argument null checks, a version-aware
 * Parcelable read from a Bundle, key-event dispatch before API 28, color picker point snapping,
 * theme preview image loading, JSON parsing into theme objects, leveled logging and coroutine
 * start-up. Key dispatch runs through f, which passes the event to the action bar or dialog
 * listener, then the window, then the unhandled-key listeners, and finally KeyEvent.dispatch. The
 * separate helper e keeps per-view capture state in a view tag. The four static fields a to d are
 * shared state used only by f; they cache reflective lookups so later calls skip them. Point
 * snapping in k falls back to the recursive midpoint search in a, and d and n both log through h.
 */
package com.bumptech.glide;

import viewcompat.KeyEventComponent;
import viewcompat.UnhandledKeyEventManager;
import viewcompat.ViewKeyEvents;

import kotlin.jvm.functions.Function2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.K_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.skydoves.colorpickerview.ColorPickerView;
import androidx.core.os.BundleCompat;
import app.image.ImageLoader;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import palette.ColorWheelDrawable;
import preview.ThemePreview;
import result.ResultParcel;
import theme.ThemeInfo;
import values.ValueTypeResolver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so it is used as a namespace and is not
 * instantiated directly.
 */
public abstract class e_2 {

    /**
     * Throws a NullPointerException carrying the caller's message when value is null; otherwise
     * returns with no effect.
     */
    public static void c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns the ResultParcel stored under key, or null when the key is missing or holds another
     * type. On API 34 and above the typed BundleCompat lookup is used. Below that the value is
     * read untyped and filtered with isInstance, so a Parcelable of another class yields null
     * rather than a ClassCastException.
     */
    public static Object l(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleCompat.Api33Impl.getParcelable(bundle, key, ResultParcel.class);
        }
        Class<ResultParcel> cls = ResultParcel.class;
        Parcelable parcelable = bundle.getParcelable(key);
        if (cls.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    /**
     * Set once f has attempted the reflective lookup of onMenuKeyEvent, so the lookup is not
     * repeated even when it failed and b stayed null.
     */
    public static boolean a = false;
    /**
     * The onMenuKeyEvent method found by f, or null when the lookup failed; read only after a is
     * true.
     */
    public static Method b = null;
    /**
     * Set once f has attempted to reach Dialog's mOnKeyListener field, whether or not the field
     * was found.
     */
    public static boolean c = false;
    /**
     * Dialog's mOnKeyListener field, made accessible by f, or null when it could not be found.
     */
    public static Field d = null;

    /**
     * Passes level 1 to h, which resolves it before deciding whether and how to log.
     */
    public static void d(String tag, String format, Object... args) {
        h(1, tag, format, args);
    }

    /**
     * Handles an unhandled key event for view before API 28 and returns true when some view had
     * captured this key code; on API 28 and above it returns false at once. Per-view state lives
     * in an UnhandledKeyEventManager stored as a view tag and created lazily on first use.
     */
    public static boolean e(View view, KeyEvent keyEvent) {
        WeakHashMap viewMap = ViewKeyEvents.viewMap;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList viewsWithListeners = UnhandledKeyEventManager.viewsWithListeners;
        UnhandledKeyEventManager manager = (UnhandledKeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new UnhandledKeyEventManager();
            manager.listenerViews = null;
            manager.capturedKeys = null;
            manager.lastEventRef = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }
        // The last event is held weakly and compared by identity, so the same KeyEvent passed in
        // again falls through and returns false instead of being handled twice.
        Reference reference = manager.lastEventRef;
        if (reference == null || reference.get() != keyEvent) {
            manager.lastEventRef = new WeakReference(keyEvent);
            if (manager.capturedKeys == null) {
                manager.capturedKeys = new SparseArray();
            }
            SparseArray sparseArray = manager.capturedKeys;
            WeakReference weakReference = null;
            // On key-up the captured entry for this key code is taken and removed, so the capture
            // ends with the release; for other actions the index stays -1 and the entry is only
            // read below.
            int indexOfKey = keyEvent.getAction() == KeyEvent.ACTION_UP ? sparseArray.indexOfKey(keyEvent.getKeyCode()) : -1;
            if (indexOfKey >= 0) {
                weakReference = (WeakReference) sparseArray.valueAt(indexOfKey);
                sparseArray.removeAt(indexOfKey);
            }
            if (weakReference == null) {
                weakReference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
            }
            if (weakReference != null) {
                View target = (View) weakReference.get();
                // A captured view that was collected or is detached is skipped, but the method
                // still returns true because an entry existed.
                if (target != null && target.isAttachedToWindow()) {
                    ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                    if (listeners != null) {
                        for (int size = listeners.size() - 1; size >= 0; size--) {
                            K_2.u(listeners.get(size));
                            throw null;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Narrows the segment from point to point2 by halving until its ends are at most 3 pixels
     * apart (integer-truncated distance), then returns point2 of that last pair. When d at the
     * midpoint returns 0 the half toward point2 is kept, otherwise the half toward point. For
     * point (0,0) and point2 (8,0): distance 8 gives midpoint (4,0), the kept half spans 4, and
     * one more split leaves a pair 2 apart whose second point is returned.
     */
    public static Point a(ColorPickerView colorPickerView, Point point, Point point2) {
        int sqrt = (int) Math.sqrt(Math.abs(point2.y - point.y) * Math.abs(point2.y - point.y) + Math.abs(point2.x - point.x) * Math.abs(point2.x - point.x));
        if (sqrt <= 3) {
            return point2;
        }
        Point point3 = new Point((point2.x + point.x) / 2, (point2.y + point.y) / 2);
        return colorPickerView.d(point3.x, point3.y) == 0 ? a(colorPickerView, point3, point2) : a(colorPickerView, point, point3);
    }

    /**
     * Shows a theme preview in imageView and prefers a bundled drawable named "theme" followed by
     * the file name of preview without its directory or extension. For "previews/dark.png" the
     * slice runs from index 9 to 13, giving "dark" and the name "themedark". When the last '.'
     * comes before the last '/', as in "a.b/c", substring throws and the whole preview string
     * becomes the suffix.
     */
    public static void g(ImageView imageView, String preview) {
        Intrinsics.checkNotNullParameter(preview, "preview");
        int start = preview.lastIndexOf("/");
        int end = preview.lastIndexOf(".");
        // A missing dot (-1) or a leading dot (0) takes the name up to the end of the string.
        if (end <= 0) {
            end = preview.length();
        }
        start++;   // add 1 to start the index after '/'
        String drawableId = "";

        try {
            drawableId = preview.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(drawableId, "substring(...)");
        } catch (Exception e) {
            drawableId = preview;
        }
        String name = "theme".concat(drawableId);
        int id = imageView.getContext().getResources().getIdentifier(name, "drawable", imageView.getContext().getPackageName());

        String message = "id: " + name + " -> " + id;
        Intrinsics.checkNotNullParameter(message, "message");
        Log.d("theme preview", message);

        PackageInfo packageInfo = null;
        // An id of 0 means getIdentifier found no drawable with that name, so the image is loaded
        // from preview instead.
        if(id==0)
        {
            int placeholder =  R.drawable.preview_placeholder;
            ImageLoader.load(preview,imageView,placeholder,null,8);
        }
        else
        {
           // On API 26 and above the resource is set directly; older versions load it through
           // Glide with a resource signature.
           if (Build.VERSION.SDK_INT >= 26) {
            imageView.setImageResource(id);
           } 
           else 
           {
            Context context = imageView.getContext();
            if (id != 0) {
                // For a destroyed or finishing Activity, Glide is not called and the image is left
                // unchanged.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                }
                RequestManager requestManager = Glide.with(context);
                Integer resourceId = id;
                RequestBuilder builder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                RequestBuilder loaded = builder.load(resourceId);
                // Cache key derived from the app version, one per package
                Context appContext = builder.context;
                String packageName = appContext.getPackageName();
                ConcurrentHashMap signatures = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
                Key key = (Key) signatures.get(packageName);
                // The version key is computed once per package and shared through
                // ApplicationVersionSignature's map. putIfAbsent keeps the first stored key when
                // two calls race, so both use the same one.
                if (key == null) {
                    try {
                        packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + appContext.getPackageName(), e);
                    }
                    // If the package info cannot be read, a random UUID is used. Because it is
                    // stored in the map, it stays this package's key for as long as the map holds
                    // it.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    key = new ObjectKey(version);
                    Key existing = (Key) signatures.putIfAbsent(packageName, key);
                    if (existing != null) {
                        key = existing;
                    }
                }
                // Putting the night mode in the signature means a cached drawable is not reused
                // after a day/night switch.
                int nightMode = appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                AndroidResourceSignature resourceSignature = new AndroidResourceSignature(nightMode, key);
                loaded.apply(new RequestOptions().signature(resourceSignature)).into(imageView);
            }
           }
        }
    }

    /**
     * Maps a touch point to a point inside the picker. Without a ColorWheelDrawable it runs the
     * midpoint search in a from point toward the view's measured center. With one, it clamps the
     * point onto the circle of radius min(width, height)/2 around the view center and keeps the
     * offset's direction. For a 200x100 view the center is (100,50) and the radius 50. The point
     * (200,50) has an offset of length 100, which is scaled by 0.5 to give (150,50).
     */
    public static Point k(ColorPickerView colorPickerView, Point point) {
        Point point2 = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
        Drawable drawable = colorPickerView.d.getDrawable();
        if (drawable == null || !(drawable instanceof ColorWheelDrawable)) {
            return a(colorPickerView, point, point2);
        }
        float width = colorPickerView.getWidth() * 0.5f;
        float height = colorPickerView.getHeight() * 0.5f;
        float f = point.x - width;
        float f2 = point.y - height;
        float min = Math.min(width, height);
        double sqrt = Math.sqrt((f * f) + (f2 * f2));
        double d = min;
        if (sqrt > d) {
            double d2 = d / sqrt;
            f = (float) (f * d2);
            f2 = (float) (f2 * d2);
        }
        return new Point((int) (f + width), (int) (f2 + height));
    }

    /**
     * Dispatches keyEvent before API 28 and returns true once any stage consumes it. A null
     * component returns false, and on API 28 and above it only calls
     * component.superDispatchKeyEvent. For an Activity the order is onUserInteraction, the action
     * bar menu hook, the window, the decor view's unhandled-key listeners, then KeyEvent.dispatch
     * with the activity as receiver. A Dialog first offers the event to its own key listener and
     * then follows the same window steps. Any other callback tries view's unhandled-key listeners,
     * then component.
     */
    public static boolean f(KeyEventComponent component, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean menuHandled = false;
        if (component == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // The action bar hook is tried only when the window has feature 8, the key code is 82
            // and an action bar exists.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    if (!a) {
                        try {
                            b = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        a = true;
                    }
                    Method method2 = b;
                    if (method2 != null) {
                        try {
                            // A failed invoke or a null result leaves menuHandled false, so the
                            // event goes on to the window.
                            Object invoke = method2.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                menuHandled = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (menuHandled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewKeyEvents.dispatchUnhandledKeyEvent(decorView, keyEvent)) {
                return true;
            }
            return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The listener is read from Dialog's private mOnKeyListener field by reflection. The
            // lookup runs once, and when the field is missing or unreadable the listener stage is
            // skipped.
            if (!c) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    d = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                c = true;
            }
            Field field = d;
            DialogInterface.OnKeyListener onKeyListener = null;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            if (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            Window window2 = dialog.getWindow();
            if (window2.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView2 = window2.getDecorView();
            if (ViewKeyEvents.dispatchUnhandledKeyEvent(decorView2, keyEvent)) {
                return true;
            }
            return keyEvent.dispatch(dialog, decorView2 != null ? decorView2.getKeyDispatcherState() : null, dialog);
        } else {
            // view may be null here, in which case only component is asked.
            if (view != null && ViewKeyEvents.dispatchUnhandledKeyEvent(view, keyEvent)) {
                return true;
            }
            if (component.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Checks the first count entries in order and throws a NullPointerException that names the
     * index of the first null one.
     */
    public static void b(int count, Object[] array) {
        // Only the first count entries are checked. If count exceeds the array length, an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
    }

    /**
     * Builds a ThemeInfo from json. A missing id or minVersion becomes 0, and a missing preview,
     * configs or packageName becomes an empty string. updatedAt, which defaults to "0", is parsed
     * with ThemeInfo.dateFormat; text it cannot parse throws ParseException to the caller, and a
     * null date yields time 0.
     */
    public static ThemeInfo j(JSONObject json) throws ParseException {
        int id = json.optInt("id", 0);
        String preview = json.optString("preview");
        String configs = json.optString("configs");
        String updatedAt = json.optString("updatedAt", "0");
        Intrinsics.checkNotNullExpressionValue(updatedAt, "jsonObject.optString(\"updatedAt\", \"0\")");
        Date date = ThemeInfo.dateFormat.parse(updatedAt);
        long time = date != null ? date.getTime() : 0L;
        int minVersion = json.optInt("minVersion");
        String packageName = json.optString("packageName", "");
        Intrinsics.checkNotNullExpressionValue(preview, "preview");
        Intrinsics.checkNotNullExpressionValue(configs, "configs");
        ThemeInfo themeInfo = new ThemeInfo(id, preview, configs, time, minVersion);
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        themeInfo.packageName = packageName;
        return themeInfo;
    }

    /**
     * Builds a ThemePreview from json, with preview defaulting to "" and configs to null when
     * absent. An id that is missing or cannot be read as an int, or a configs value that is not a
     * JSON object, throws inside the try. Any such exception yields the fallback ThemePreview(-1,
     * "", null).
     */
    public static ThemePreview i(JSONObject json) {
        try {
            int id = json.getInt("id");
            String preview = json.has("preview") ? json.getString("preview") : "";
            Intrinsics.checkNotNullExpressionValue(preview, "if (json.has(\"preview\"))\u2026String(\"preview\") else \"\"");
            return new ThemePreview(id, preview, json.has("configs") ? json.getJSONObject("configs") : null);
        } catch (Exception e) {
            return new ThemePreview(-1, "", null);
        }
    }

    /**
     * Same as d but passes level 2 to h.
     */
    public static void n(String tag, String format, Object... args) {
        h(2, tag, format, args);
    }

    /**
     * Writes a line under a fixed log tag only when ValueTypeResolver.resolve(logLevel) is at
     * least 1, prefixing the message with the given tag in brackets. The resolved value picks the
     * output: 1 logs a warning, 2 throws IllegalStateException, and other values past the guard
     * log nothing.
     */
    public static void h(int logLevel, String tag, String format, Object... args) {
        if (ValueTypeResolver.resolve(logLevel) >= 1) {
            // The format is filled with args before the log level is chosen, so a bad format string
            // throws even when nothing would be logged.
            String concat = "(25.0.0) [" + tag + "]: " + String.format(format, args);
            int level = ValueTypeResolver.resolve(logLevel);
            if (level == 0) {
                Log.i("Firestore", concat);
            } else if (level == 1) {
                Log.w("Firestore", concat);
            } else if (level == 2) {
                throw new IllegalStateException("Trying to log something on level NONE");
            }
        }
    }

    /**
     * Starts block as a coroutine, with receiver as its receiver and completion as its
     * continuation. It is created without interception, then intercepted so it runs on the
     * dispatcher in completion's context, and resumed with Unit through the cancellable path. If
     * creation or the first resume throws, completion is resumed with the failure before the
     * exception is rethrown, so completion still receives the error.
     */
    public static void m(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable t) {
            completion.resumeWith(ResultKt.createFailure(t));
            throw t;
        }
    }
}
