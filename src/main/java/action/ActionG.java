/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionG extends ActionBase {
    public ActionG(Context context, DataRecord record) {
    }
}
