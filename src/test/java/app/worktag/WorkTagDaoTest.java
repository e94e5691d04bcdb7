/*
 * Inserts tags for one WorkSpec into a real WorkDatabase through WorkTagDao, and checks that
 * reading them back gives each tag once and that a null id gives nothing.
 */
package app.worktag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkTagDaoTest {
    @Test
    public void insertedTagsReadBackOncePerWorkSpec() {
        // Runnable::run runs database work on the calling thread, so each call has finished when
        // it returns.
        WorkDatabase db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        // The w1 WorkSpec row is inserted first, so the tags have a spec to refer to.
        db.workSpecDao().insertWorkSpec(new WorkSpec("w1", "Ping"));
        WorkTagDao dao = new WorkTagDao(db);
        dao.insert(new WorkTag("upload", "w1"));
        // The same tag and spec are inserted twice; the read below must still list upload only
        // once.
        dao.insert(new WorkTag("upload", "w1"));
        dao.insert(new WorkTag("nightly", "w1"));
        // Sorted because the query's order is not relied on.
        assertEquals(Arrays.asList("nightly", "upload"), dao.getDistinctTags("w1").stream().sorted().toList());
        assertTrue(dao.getDistinctTags(null).isEmpty());
        // Closed so the next test does not share an open database.
        db.close();
    }
}
