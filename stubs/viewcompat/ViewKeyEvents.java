// Stand-in for the bundled androidx ViewCompat; its unhandled-key dispatch is e_2.e.
package viewcompat;

import android.view.KeyEvent;
import android.view.View;
import java.util.WeakHashMap;

public class ViewKeyEvents {
    public static WeakHashMap viewMap;

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        return com.bumptech.glide.e_2.e(view, event);
    }
}
