// Stands in for the binder-side wrapper of an event listener.
package com.google.android.gms.internal.measurement;

public class e0_2 {
    public final listeners.OnEventListener a;

    public e0_2(listeners.OnEventListener listener) {
        this.a = listener;
    }
}
