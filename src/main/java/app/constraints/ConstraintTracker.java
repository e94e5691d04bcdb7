package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import app.work.Logger2;

/**
 * Holds one state of type T and its listeners; tracking stops once the last listener is removed.
 */
public abstract class ConstraintTracker<T> {

    public static final String TAG = Logger2.createTag("ConstraintTracker");

    public final Context mAppContext;
    public final TaskExecutor mTaskExecutor;

    /**
     * Guards mListeners and mState. The linked set keeps notification in insertion order and
     * ignores duplicate listeners.
     */
    public final Object mLock = new Object();
    public final Set<ConstraintListener<T>> mListeners = new LinkedHashSet<>();

    // Current state.
    public T mState;

    public ConstraintTracker(Context context,
            TaskExecutor taskExecutor) {
        // Keeps the application context, so the tracker does not hold on to the caller's context.
        mAppContext = context.getApplicationContext();
        mTaskExecutor = taskExecutor;
    }

    /**
     * Un-subscribes a listener and stops tracking once no listeners remain.
     */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (mLock) {
            // stopTracking runs only when this call removed the last listener, not on a repeat
            // removal from an empty set.
            if (mListeners.remove(listener) && mListeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * Sets the new state and notifies all its listeners.
     * @param newState New state
     */
    public void setState(final T newState) {
        synchronized (mLock) {
            // Equal states, including two nulls, notify no one.
            if (mState == newState || (mState != null && mState.equals(newState))) {
                return;
            }
            mState = newState;

            // Listeners are notified on the executor from a copy of the current set.
            final List<ConstraintListener<T>> listenersCopy = new ArrayList<>(mListeners);
            mTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersCopy) {
                        listener.onConstraintChanged(newState);
                    }
                }
            });
        }
    }

    /**
     * Reads the current state.
     * @return Current state
     */
    public abstract T readState();

    /**
     * Starts tracking the required state.
     */
    public abstract void startTracking();

    /**
     * Stops tracking the required state.
     */
    public abstract void stopTracking();
}
