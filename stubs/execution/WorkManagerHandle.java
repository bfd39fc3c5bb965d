// Stand-in for WorkManagerImpl: the part that hands work to the processor.
package execution;

public final class WorkManagerHandle {
    public final Processor processor;

    public WorkManagerHandle(Processor processor) {
        this.processor = processor;
    }
}
