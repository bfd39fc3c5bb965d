// Stands in for the measurement client built from a context; no remote service is bound here.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public class G1_2 extends g0_2 {
    public G1_2(Context context, int kind) {
    }
}
