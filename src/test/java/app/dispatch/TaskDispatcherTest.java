/*
 * Checks TaskDispatcher's two routes: the executor runs work on another thread, and
 * postToMainThread queues work for the main looper.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskDispatcherTest {
    @Test
    public void runsTasksOffTheMainThreadAndPostsBack() throws Exception {
        // A capacity of two holds both recorded threads.
        BlockingQueue<Thread> ran = new ArrayBlockingQueue<>(2);
        TaskDispatcher.executor.execute(() -> ran.add(Thread.currentThread()));
        assertNotSame(Thread.currentThread(), ran.poll(5, TimeUnit.SECONDS));
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // Under Robolectric the test itself runs on the main thread.
        assertTrue(dispatcher.isMainThread());
        dispatcher.postToMainThread(() -> ran.add(Thread.currentThread()));
        // The posted task waits in the main looper until it is idled, then runs on this thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Thread.currentThread(), ran.poll());
    }
}
