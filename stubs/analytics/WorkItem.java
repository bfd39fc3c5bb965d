// Stands in for the measurement SDK's merged worker task; kind 0 hands a fetch outcome to the fetch task's callback.
package analytics;

import java.io.IOException;
import java.util.Map;

public class WorkItem implements Runnable {
    public final int kind;
    public Object owner;
    public int code;
    public IOException error;
    public byte[] body;
    public Map headers;

    public WorkItem(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((FetchCallback) ((app.consent.TaskRunnable) owner).argument).onFetched(code, error, body, headers);
        }
    }
}
