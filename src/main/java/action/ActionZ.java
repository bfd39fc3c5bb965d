/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionZ extends ActionBase {
    public ActionZ(Context context, DataRecord record) {
    }
}
