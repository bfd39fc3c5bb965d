// Stands in for the measurement client's queued tasks; kind 2 registers a listener wrapper with the service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class h0_2 implements Runnable {
    public final g0_2 a;
    public final e0_2 b;
    public final int kind;

    public h0_2(g0_2 client, e0_2 wrapper, int kind) {
        this.a = client;
        this.b = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && a.i != null) {
            try {
                a.i.registerOnMeasurementEventListener(b);
            } catch (RemoteException e) {
                Log.w(a.a, "Failed to register event listener", e);
            }
        }
    }
}
