/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionU extends ActionBase {
    public ActionU(Context context, DataRecord record) {
    }
}
