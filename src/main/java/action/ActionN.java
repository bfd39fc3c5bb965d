/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionN extends ActionBase {
    public ActionN(Context context, DataRecord record) {
    }
}
