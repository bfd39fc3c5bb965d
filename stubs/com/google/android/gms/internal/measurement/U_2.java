// Stands in for the measurement SDK's receiver of a Bundle reply.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface U_2 {
    void a(Bundle reply);
}
