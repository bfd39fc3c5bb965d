/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionT extends ActionBase {
    public ActionT(Context context, DataRecord record) {
    }
}
