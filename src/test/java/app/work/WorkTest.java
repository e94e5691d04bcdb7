/*
 * Covers three pieces of the app's WorkManager layer. An enqueued worker really runs after
 * androidx WorkManager is initialised. Logger2 shortens tags and logs at debug level.
 * WorkerThreadFactory names its threads with a prefix and a count that depend on its flag.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkTest {
    /**
     * Volatile because the worker increments it on a WorkManager thread while the test thread
     * polls it.
     */
    static volatile int runs;

    /**
     * Public and static with a (Context, WorkerParameters) constructor, which WorkManager's
     * default factory needs to create the worker by reflection.
     */
    public static class Ping extends Worker {
        public Ping(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            // Counting lets the test see that the work ran exactly once.
            runs++;
            return Result.success();
        }
    }

    @Test
    public void enqueuedWorkRuns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // WorkManager is initialised in the main process only, so Robolectric's process name is
        // set to the app's own.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);  // the app's main process
        androidx.work.WorkManager.initialize(app, new Configuration.Builder().build());
        // The future's SUCCESS means only that the work was enqueued. Running happens later, which
        // is why the test polls runs below.
        Operation operation = new WorkManager() { }.enqueue(OneTimeWorkRequest.from(Ping.class));
        assertTrue(operation.getResult().get() instanceof Operation.State.SUCCESS);
        // Up to 300 polls of 10 ms each (about 3 s), idling the main looper between them.
        for (int i = 0; i < 300 && runs == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, runs);
    }

    @Test
    public void loggerTagsAndWritesDebug() {
        // The tag is WM- plus the first 20 characters of the name, which makes 23 characters.
        assertEquals("WM-ConstraintTrackerAbc", Logger2.createTag("ConstraintTrackerAbcdEFG"));
        Logger2.getInstance().debug("WM-T", "hello");
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("WM-T").get(0).type);
    }

    @Test
    public void threadNamesCarryPrefixAndCount() {
        Configuration configuration = new Configuration.Builder().build();
        WorkerThreadFactory tasks = new WorkerThreadFactory(configuration, true);
        tasks.newThread(() -> { });
        // The first thread took count 1, so the second is named task-2.
        assertEquals("WM.task-2", tasks.newThread(() -> { }).getName());
        // Without the flag the prefix is androidx.work-, and this new factory starts its own count
        // at 1.
        assertEquals("androidx.work-1", new WorkerThreadFactory(configuration, false).newThread(() -> { }).getName());
    }
}
