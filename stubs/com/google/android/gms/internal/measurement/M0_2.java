// Stands in for the EES config of an app: rules {event name, action, argument}, action rename, create or keep.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class M0_2 {
    public final ArrayList<String[]> a = new ArrayList<>();

    /** The number of rules; 0 means the app has no EES. */
    public int r() {
        return a.size();
    }
}
