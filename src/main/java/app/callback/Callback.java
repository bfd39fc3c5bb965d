/*
 * Receives notice that a value of a given integer type changed, or that values were reset.
 */
package app.callback;

import java.io.Serializable;

public interface Callback {

    void onValueChanged(int type, Serializable value);

    void onReset();
}
