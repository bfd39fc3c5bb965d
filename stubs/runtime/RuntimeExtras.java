// Stand-in for WorkerParameters.RuntimeExtras: what the platform scheduler tells the worker at start.
package runtime;

public final class RuntimeExtras {
}
