/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionX extends ActionBase {
    public ActionX(Context context, DataRecord record) {
    }
}
