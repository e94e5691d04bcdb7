package app.work;

import android.annotation.SuppressLint;

import androidx.work.Operation;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {

    /**
     * Wraps the one request in a new continuation and hands its enqueue to the background
     * executor; the real WorkManager must be initialised first (else IllegalStateException).
     */
    public final Operation enqueue(WorkRequest workRequest) {
        List<WorkRequest> workRequests = Collections.singletonList(workRequest);
        WorkManagerImpl workManager = (WorkManagerImpl) androidx.work.WorkManager.getInstance();
        if (workRequests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManager, workRequests);
        return continuation.enqueue();
    }

}
