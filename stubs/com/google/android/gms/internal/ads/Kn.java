// Stand-in for the ads SDK's merged callback class "Kn": kind 27 hides a progress view when an image load ends.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.image.ImageLoader;

public class Kn implements ImageLoader.Callback {
    public final Object b;
    public final int a;
    public final Object c;

    public Kn(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public Context getContext() {
        return (Context) this.c;
    }

    @Override
    public void onReady(Drawable drawable) {
        if (this.a == 27) {
            ((View) this.b).setVisibility(8);
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (this.a == 27) {
            Log.w("Kn", "image load failed", e);
            ((View) this.b).setVisibility(8);
        }
    }
}
