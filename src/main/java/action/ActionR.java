/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionR extends ActionBase {
    public ActionR(Context context, DataRecord record) {
    }
}
