// Stands in for the tasks library's completion source: it completes once.
package tasks;

public class TaskSource {
    public Object result;
    public boolean complete;

    public synchronized boolean trySetResult(Object result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
