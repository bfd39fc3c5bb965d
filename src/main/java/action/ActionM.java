/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionM extends ActionBase {
    public ActionM(Context context, DataRecord record) {
    }
}
