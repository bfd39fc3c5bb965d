package action;

import android.content.Context;
import data.DataRecord;

/** The action built for a data record of one service type. */
public abstract class ActionBase {
    public Context context;
    public DataRecord record;

    public ActionBase(Context context, DataRecord record) {
        this.context = context;
        this.record = record;
    }
}
