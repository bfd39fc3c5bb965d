// Stand-in for an R8-merged static class of the ads SDK: the query-info generate entry.
package com.bumptech.glide;

import android.content.Context;

import com.google.android.gms.internal.ads.bi;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    /** The background executor that query info is generated on. */
    public static Executor a = Executors.newSingleThreadExecutor();

    public static void e(Context context, queries.QueryRequest request, bi callback) {
        a.execute(new app.consent.TaskRunnable(callback, context, request, 6));
    }
}
