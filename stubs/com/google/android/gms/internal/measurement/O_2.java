// Stands in for a measurement SDK class that network code locks on.
package com.google.android.gms.internal.measurement;

public class O_2 {
}
