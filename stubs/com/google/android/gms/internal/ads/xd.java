// Stand-in for the ads SDK's app-event listener of an ad view; logs each event.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;

public class xd implements s8 {
    @Override
    public void a(String name, Map params) {
        Log.d("Ads", "App event " + name + " " + params);
    }
}
