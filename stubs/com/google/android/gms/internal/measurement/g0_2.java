// Stands in for the measurement client: its listeners, its remote service (null until bound) and its task thread.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g0_2 {
    public final String a = "FA";
    /** Pairs of a listener and its wrapper. */
    public final List e = new ArrayList();
    public MeasurementApi i;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void f(h0_2 task) {
        executor.execute(task);
    }
}
