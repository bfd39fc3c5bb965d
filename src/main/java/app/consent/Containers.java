package app.consent;

import java.util.LinkedHashMap;

public final class Containers {
    /** A fresh empty map on every call. */
    public static <K, V> LinkedHashMap<K, V> create() {
        return new LinkedHashMap<>();
    }
}
