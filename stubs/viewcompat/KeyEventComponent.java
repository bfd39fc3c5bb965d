// Stand-in for the bundled androidx KeyEventDispatcher.Component.
package viewcompat;

import android.view.KeyEvent;

public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
