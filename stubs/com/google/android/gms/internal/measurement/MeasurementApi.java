// Stands in for the remote measurement API that event listeners are registered with.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface MeasurementApi {
    void registerOnMeasurementEventListener(e0_2 listener) throws RemoteException;
}
