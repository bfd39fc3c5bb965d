// Stand-in for the ads SDK's app-event listener interface.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface s8 {
    void a(String name, Map params);
}
