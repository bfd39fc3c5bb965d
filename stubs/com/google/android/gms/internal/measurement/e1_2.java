// Stands in for the event param builder: a name and a value.
package com.google.android.gms.internal.measurement;

public class e1_2 {
    public String a;
    public Object b;

    public void g(String name) {
        a = name;
    }
}
