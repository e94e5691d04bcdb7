/*
 * Names each new thread with a prefix chosen by useTaskPrefix plus a counter starting at 1, e.g.
 * "WM.task-1", then "WM.task-2".
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount;
    public final boolean useTaskPrefix;

    public WorkerThreadFactory(androidx.work.Configuration configuration, boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String prefix = useTaskPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet keeps the numbers unique when threads are requested concurrently.
        return new Thread(runnable, prefix + threadCount.incrementAndGet());
    }
}
