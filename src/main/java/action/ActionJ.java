package action;

import android.content.Context;
import data.DataRecord;
import java.util.Set;

/** One action class for three service types, told apart by variant (0, 1, 2); variant 0's items are set by its builder. */
public class ActionJ extends ActionBase {
    public int variant;
    public Set items;

    public ActionJ(Context context, DataRecord record, int variant) {
        this.variant = variant;
    }
}
