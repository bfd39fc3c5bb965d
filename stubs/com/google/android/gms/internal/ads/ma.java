// Stand-in for the ads SDK's query-info generator; builds the info locally, no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ma {
    public final Context a;
    public final adclient.RequestData b;

    public ma(Context context, adclient.RequestData request) {
        this.a = context;
        this.b = request;
    }

    /** Puts the query info (JSON of the package, the format and the request extras) into the callback's c. */
    public void a(bi callback) {
        JSONObject info = new JSONObject();
        try {
            info.put("package", a.getPackageName());
            if (b != null) {
                info.put("format", b.format);
                JSONObject extras = new JSONObject();
                for (String key : b.extras.keySet()) {
                    extras.put(key, JSONObject.wrap(b.extras.get(key)));
                }
                info.put("extras", extras);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.c = info.toString();
    }
}
