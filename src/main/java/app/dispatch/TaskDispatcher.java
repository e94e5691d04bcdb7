/*
 * Process-wide dispatcher that forwards every call to the TaskExecutor held in delegate: tasks go
 * to its disk-IO path, and main-thread checks and posts go to its main-thread side.
 */
package app.dispatch;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class TaskDispatcher extends DispatcherBase {

    public static volatile TaskDispatcher instance = null;
    /**
     * Resolves the singleton on each execute, so a delegate replaced later is used here too.
     */
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskDispatcher.getInstance().delegate.executeOnDiskIO(command);
        }
    };
    public TaskExecutor delegate = new DefaultTaskExecutor();

    public TaskDispatcher() {
        super(0);
    }

    public static TaskDispatcher getInstance() {
        if (instance != null) return instance;

        // The volatile field plus the re-check under the lock give a single instance even when
        // threads race here.
        synchronized (TaskDispatcher.class) {
            if (instance == null) {
                instance = new TaskDispatcher();
            }
        }

        return instance;
    }

    @Override
    public void executeTask(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
