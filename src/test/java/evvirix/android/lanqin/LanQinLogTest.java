/*
 * Checks that rows saved through LogDatabaseWriter come back from the log DAO page by page. Three
 * rows are written, then pages of two are read: page 0 holds a and b, page 1 only c. The database
 * work runs on a single-thread executor, and get() brings the pages back to the test thread,
 * rethrowing a failed assertion as an ExecutionException.
 */
package evvirix.android.lanqin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evvirix.android.lanqin.db.LanQinDatabase;
import evvirix.android.lanqin.db.LogTextEntity;
import evvirix.android.lanqin.sync.LogDatabaseWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanQinLogTest {

    @Test
    public void savedRowsAreReadBackPageByPage() throws Exception {
        LanQinDatabase db = LanQinDatabase.Companion.create(RuntimeEnvironment.getApplication());
        // Room refuses queries on the main thread, so the work runs on another one.
        List<List<LogTextEntity>> pages = Executors.newSingleThreadExecutor().submit(() -> {
            // save reports how many rows it wrote, here all three.
            int saved = LogDatabaseWriter.INSTANCE.save(Arrays.asList(
                    new LogTextEntity(null, "a", 1L), new LogTextEntity(null, "b", 2L),
                    new LogTextEntity(null, "c", 3L)), db);
            assertEquals(3, saved);
            // The second argument is the page index: page 0 holds the first two rows, page 1 the
            // third alone.
            return Arrays.asList(db.logDao().queryPage(2, 0), db.logDao().queryPage(2, 1));
        }).get();
        assertEquals(2, pages.get(0).size());
        assertEquals("a", pages.get(0).get(0).getContent());
        assertEquals(1, pages.get(1).size());
        assertEquals("c", pages.get(1).get(0).getContent());
    }
}
