// Stands in for the measurement network fetcher's callback.
package analytics;

import java.io.IOException;
import java.util.Map;

public interface FetchCallback {
    void onFetched(int code, IOException error, byte[] body, Map headers);
}
