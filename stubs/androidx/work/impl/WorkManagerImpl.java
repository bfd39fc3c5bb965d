// Stand-in for WorkManagerImpl: the part that hands work to the processor.
package androidx.work.impl;

public final class WorkManagerImpl {
    public final Processor processor;

    public WorkManagerImpl(Processor processor) {
        this.processor = processor;
    }
}
