// Stand-in for the bundled androidx ViewCompat.UnhandledKeyEventManager: per-root state of unhandled-key dispatch.
package viewcompat;

import android.util.SparseArray;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class UnhandledKeyEventManager {
    public static ArrayList<WeakReference<View>> viewsWithListeners = new ArrayList<>();

    public WeakHashMap<View, Boolean> listenerViews;
    public SparseArray capturedKeys;
    public WeakReference lastEventRef;
}
