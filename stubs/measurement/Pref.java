// Stands in for the measurement SDK's preference values: one value a key, kept in SharedPreferences.
package measurement;

import android.content.SharedPreferences;

public class Pref<T> {
    public final SharedPreferences prefs;
    public final String key;
    public final T def;

    public Pref(SharedPreferences prefs, String key, T def) {
        this.prefs = prefs;
        this.key = key;
        this.def = def;
    }

    public T get() {
        Object value = prefs.getAll().get(key);
        return value == null ? def : (T) value;
    }

    public void set(T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
