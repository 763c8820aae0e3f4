/*
 * Collection starts in the constructor and runs until stop, appending each value to a list that
 * the test thread reads through await.
 */
package app.worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Collects a flow on a thread of its own and keeps what comes out, for the tests
public final class StateLog {
    /**
     * Synchronized because the collector thread appends while the test thread reads the size and
     * copies the list.
     */
    public final List<Object> values = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Job job;

    public StateLog(Flow flow) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(executor));
        job = FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
            values.add(value);
            return Unit.INSTANCE;
        }), scope);
    }

    // Waits until count values came out, and hands back all of them
    public List<Object> await(int count) throws InterruptedException {
        // If count is never reached, the loop gives up after five seconds and returns whatever
        // arrived, leaving the failure to the test's own assertion.
        long end = System.currentTimeMillis() + 5000;
        while (values.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The extra 50 ms lets values beyond count arrive, so a test comparing the whole list also
        // catches unexpected extra states.
        Thread.sleep(50);
        synchronized (values) {
            return new ArrayList<>(values);
        }
    }

    public void stop() {
        job.cancel(null);
        executor.shutdown();
    }
}
