/*
 * Checks ConstraintTracker's listener handling with an inline executor: a repeated state is not
 * sent again, and removing the last listener stops tracking.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstraintTrackerTest {
    @Test
    public void listenersHearEachChangeAndTrackingStopsWithTheLastOne() {
        List<Object> seen = new ArrayList<>();
        ConstraintTracker<Boolean> tracker = new ConstraintTracker<Boolean>(RuntimeEnvironment.getApplication(),
                new WorkManagerTaskExecutor(Runnable::run)) {
            @Override public Boolean readState() { return false; }
            @Override public void startTracking() { }
            @Override public void stopTracking() { seen.add("stopped"); }
        };
        ConstraintListener<Boolean> listener = seen::add;
        // The listener goes straight into mListeners, so only the setState calls below reach it.
        tracker.mListeners.add(listener);
        tracker.setState(true);
        // Idling runs any delivery queued on the main looper before the next change.
        shadowOf(Looper.getMainLooper()).idle();
        // The same value again; the expected list holds true only once.
        tracker.setState(true);
        tracker.setState(false);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.removeListener(listener);
        // The "stopped" entry comes last, from stopTracking, when the only listener was removed.
        assertEquals(Arrays.asList(true, false, "stopped"), seen);
    }
}
