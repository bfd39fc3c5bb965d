// Stands in for the default event params message: a timestamp and named params, serialised as JSON.
package com.google.android.gms.internal.measurement;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class c1_2 {
    public long a;
    public final ArrayList<e1_2> b = new ArrayList<>();

    public static b1_2 E() {
        return new b1_2(new c1_2());
    }

    public static void B(long timestamp, c1_2 message) {
        message.a = timestamp;
    }

    public byte[] c() {
        try {
            JSONObject params = new JSONObject();
            for (e1_2 param : b) {
                params.put(param.a, param.b);
            }
            return new JSONObject().put("timestamp", a).put("params", params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
