package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.impl.WorkContinuationImpl;
import app.impl.WorkManagerImpl;
import app.taskexecutor.WorkManagerTaskExecutor;
import app.utils.EnqueueRunnable;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {

    /**
     * Wraps the one request in a new continuation and hands its enqueue to the background
     * executor; the cast means this must be a WorkManagerImpl or a ClassCastException is thrown.
     */
    public final Operation enqueue(WorkRequest workRequest) {
        List<WorkRequest> workRequests = Collections.singletonList(workRequest);
        WorkManagerImpl workManager = (WorkManagerImpl) this;
        if (workRequests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManager, workRequests);
        if (!continuation.enqueued) {
            // enqueue on the background executor of the task executor
            EnqueueRunnable runnable = new EnqueueRunnable(continuation);
            ((WorkManagerTaskExecutor) workManager.workTaskExecutor).backgroundExecutor.execute(runnable);
            // The operation is read right after hand-off, not after the runnable has run.
            continuation.operation = runnable.operation;
        } else {
            // An already-enqueued continuation is only logged, and its existing operation is
            // returned.
            Logger2.getInstance().warning(WorkContinuationImpl.TAG,
                    String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.ids)));
        }
        return continuation.operation;
    }

}
