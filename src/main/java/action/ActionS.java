/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionS extends ActionBase {
    public ActionS(Context context, DataRecord record) {
    }
}
