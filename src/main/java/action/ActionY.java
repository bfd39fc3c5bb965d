/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionY extends ActionBase {
    public ActionY(Context context, DataRecord record) {
    }
}
