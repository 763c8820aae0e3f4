/*
 * Builds a Launcher's state flow and logs it through StateLog, then checks the first two states (a
 * Sentinel, then a NoopHandler) and the priority and slots set by then. It then emits two Events
 * and polls until the fetched counter reaches two.
 */
package app.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import app.core.Event;
import app.pageload.Sentinel;
import app.reflect.NoopHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 1: on start ReportTask runs RefreshJob and the machine moves on; in that state each app.core.Event runs FetchJob
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void refreshesOnStartThenFetchesOnEachEvent() throws Exception {
        Launcher launcher = new Launcher();
        StateLog log = new StateLog(launcher.build(0F));
        List<Object> states = log.await(2);
        assertTrue(states.get(0) instanceof Sentinel);
        assertTrue(states.get(1) instanceof NoopHandler);
        assertEquals(-1, launcher.priority);
        assertArrayEquals(new Integer[] {0, 2, 5, 4, 6, 1}, launcher.slots);
        launcher.emit(new Event(), null, false, (byte) 0, 0F);
        launcher.emit(new Event(), null, false, (byte) 0, 0F);
        // The fetches finish off the test thread, so this polls every 10 ms for at most about five
        // seconds before asserting.
        for (int i = 0; i < 500 && launcher.fetched < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, launcher.fetched);
        log.stop();
    }
}
