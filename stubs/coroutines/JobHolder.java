// Stand-in for kotlinx.coroutines' SupervisorJob: the job element of a scope's context.
package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public class JobHolder extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<JobHolder> KEY = new CoroutineContext.Key<JobHolder>() {
    };

    public JobHolder(JobHolder parent) {
        super(KEY);
    }
}
