// Stands in for the measurement job service's holder of its callbacks.
package jobs;

public class JobHolder {
    public final Object callbacks;

    public JobHolder(Object callbacks) {
        this.callbacks = callbacks;
    }
}
