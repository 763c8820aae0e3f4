/*
 * Tests SessionController while GameSessionJob runs on the default dispatcher; the first two
 * states rendered into the controller's channel are a Sentinel and then a NoopHandler. The test
 * then sends an action through load, and resumes a SuspendContinuation as a suspended load would
 * be resumed. Finally it polls until the Launcher has fetched once.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.Event;
import app.pageload.Sentinel;
import app.reflect.NoopHandler;
import app.worker.Launcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scope.RenderScope;

// Job 2: GameSessionJob renders each state of the listener into the channel; load hands an action to the
// machine, and a load that suspended is resumed through SuspendContinuation
@RunWith(RobolectricTestRunner.class)
public class SessionControllerTest {

    @Test
    public void rendersStatesAndLoadsActions() throws Exception {
        Launcher launcher = new Launcher();
        SessionController controller = new SessionController(launcher);
        // The job runs on its own dispatcher so the test thread can block on the channel. It is
        // cancelled at the end.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new GameSessionJob(new RenderScope(), controller, null));
        assertTrue(next(controller).state instanceof Sentinel);
        assertTrue(next(controller).state instanceof NoopHandler);
        // load completes with Unit when it does not suspend.
        assertEquals(Unit.INSTANCE, run((scope, continuation) -> controller.load(new Event(), (Continuation) continuation, 0F)));
        assertEquals(Unit.INSTANCE, run((scope, continuation) -> {
            // Builds and resumes the continuation directly, to run the path taken when a suspended
            // load resumes. Returning COROUTINE_SUSPENDED makes runBlocking wait for the resumed
            // result.
            SuspendContinuation resumed = new SuspendContinuation(controller, (Continuation) continuation);
            resumed.label = 1; // where a load that suspended leaves it
            resumed.resumeWith(Unit.INSTANCE);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }));
        // The fetch happens on another thread, so this polls up to 500 times at 10 ms, about five
        // seconds in all.
        for (int i = 0; i < 500 && launcher.fetched < 1; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, launcher.fetched);
        job.cancel(null);
    }

    /**
     * Receives the next rendered event, failing after five seconds if none arrives.
     */
    private static core.Event next(SessionController controller) throws InterruptedException {
        return (core.Event) run((scope, continuation) -> TimeoutKt.withTimeout(5000L,
                (Function2) (innerScope, innerContinuation) -> controller.channel.events.receive((Continuation) innerContinuation), (Continuation) continuation));
    }

    /**
     * Runs a suspending block on the calling thread and returns its result.
     */
    private static Object run(Function2<Object, Object, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }
}
