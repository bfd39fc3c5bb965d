/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionO extends ActionBase {
    public ActionO(Context context, DataRecord record) {
    }
}
