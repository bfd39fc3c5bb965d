// Stands in for the EES event: name, timestamp and params.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public class d_2 {
    public final String a;
    public final long b;
    public final Map<String, Object> c;

    public d_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2 other = (d_2) o;
        return a.equals(other.a) && b == other.b && c.equals(other.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
