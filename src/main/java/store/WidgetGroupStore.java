package store;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;

import widgetdata.WidgetGroupData;

/** Keeps each widget group's JSON in shared preferences under its position. */
public final class WidgetGroupStore {
    public static final String DEFAULT_GROUP = "{\"background\":\"\",\"top_left\":{\"id\":\"clock\",\"preview\":\"\","
            + "\"configs\":{\"width\":-2,\"height\":-2}}}";
    public static Context context;
    /** The preferences of the context load was last given, opened on first use. */
    public static Lazy delegate;

    /** Reads group position, or the default group when none is saved. */
    public static WidgetGroupData load(Context context, int position) throws JSONException {
        Context application = context.getApplicationContext();
        if (application != WidgetGroupStore.context) {
            WidgetGroupStore.context = application;
            delegate = LazyKt.lazy(() -> application.getSharedPreferences("widget_groups", Context.MODE_PRIVATE));
        }
        String json = ((SharedPreferences) delegate.getValue()).getString("group_" + position, DEFAULT_GROUP);
        return new WidgetGroupData(new JSONObject(json));
    }

    public static void save(int position, WidgetGroupData data) {
        ((SharedPreferences) delegate.getValue()).edit().putString("group_" + position, data.json.toString()).apply();
    }
}
