/*
 * An ActionBase whose constructor takes a Context and DataRecord, storing neither.
 */
package action;

import android.content.Context;
import data.DataRecord;

public class ActionQ extends ActionBase {
    public ActionQ(Context context, DataRecord record) {
    }
}
