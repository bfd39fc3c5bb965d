// Stands in for the crash reporter's counter of on-demand reports.
package reports;

import java.util.concurrent.atomic.AtomicInteger;

public class OnDemandCounter {
    public final AtomicInteger dropped = new AtomicInteger();
}
