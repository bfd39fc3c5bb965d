// Stands in for the measurement job service's callbacks.
package analytics;

import android.app.job.JobParameters;

public interface JobCallbacks {
    /** Ends the job without rescheduling it. */
    void finishJob(JobParameters params);
}
