/*
 * Tests sources tied to states: a flow collected while the state is below ten, a SourceLoader
 * whose stream emits the change its producer returns, the job helpers in SourceWrapper, and Token
 * equality. The flow tests read their results through StateLog.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import app.decode.ValueHolder;
import app.flow.Buffer;
import app.hexdecode.TaskRegistry;
import app.reflect.MessageRouter;
import app.worker.Probe;
import app.worker.StateLog;
import engine.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 7: a source collected while in a state, the on-enter source, the job wrapper and the token
@RunWith(RobolectricTestRunner.class)
public class SourceLoaderTest {

    @Test
    public void flowIsCollectedWhileInState() throws Exception {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        // each value of the source is added to the state, while the state is below ten
        Function3<Object, Object, Object, Object> add = (value, holder, continuation) ->
                new ValueHolder<>((Integer) ((StateHolder) holder).getInputState(0L, 0, 0L) + (Integer) value);
        // The source is registered in a block that applies only while the state is below ten.
        spec.handleSync((Function1<Object, Object>) state -> (Integer) state < 10, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addTargetTask(FlowKt.flowOf(1, 2, 3, 4, 5), Buffer.ORDERED, add, (byte) 0);
            return Unit.INSTANCE;
        }, 0F);
        Probe<Object, Object> machine = new Probe<>(0, spec);
        StateLog log = new StateLog(machine.build(0F));
        // Trace: 0 then +1, +2, +3 and +4 give 1, 3, 6 and 10. At 10 the block no longer applies,
        // so the value 5 is not added.
        assertEquals(Arrays.asList(0, 1, 3, 6, 10), log.await(5));
        log.stop();
    }

    @Test
    public void streamHandsBackTheProducersChange() throws Exception {
        Function2<Object, Object, Object> producer = (holder, continuation) ->
                new ValueHolder<>((Integer) ((StateHolder) holder).getInputState(0L, 0, 0L) + 1);
        // Both the initial state and the supplier give 41, and the producer reads 41 from the
        // holder and returns 42 wrapped.
        SourceLoader loader = new SourceLoader(state -> true, 41, producer);
        StateLog log = new StateLog(loader.createStream(() -> 41, 0F, (short) 0, '\0'));
        List<Object> changes = log.await(1);
        assertEquals(1, changes.size());
        // The stream emits the change itself, a ValueHolder, rather than the resulting state.
        assertEquals(42, ((ValueHolder) changes.get(0)).readValue(0L, 0F, false));
        log.stop();
    }

    @Test
    public void jobWrapperAndToken() {
        // With no existing job, ensureSource creates one. Passing that job back with 0 reuses it,
        // while 1 gives a new job.
        Job first = SourceWrapper.ensureSource(null, 1);
        Job second = SourceWrapper.ensureSource(first, 0);
        assertTrue(SourceWrapper.sameSource(first, second, 0, (short) 0));
        assertNotSame(first, SourceWrapper.ensureSource(first, 1));
        // Wrappers of the same job compare equal and wrappers of different jobs do not. describe
        // includes the job's string form.
        assertEquals(SourceWrapper.wrap(first), SourceWrapper.wrap(second));
        assertFalse(SourceWrapper.wrap(first).equals(SourceWrapper.wrap(SourceWrapper.ensureSource(null, 1))));
        assertTrue(SourceWrapper.describe(first).contains(String.valueOf(first)));

        Token token = new Token("a");
        // derive gives a token for the new value. Tokens are equal by value and share their
        // string's hash code.
        assertEquals("b", token.derive("b", (short) 0, (short) 0).getValue(0, 0F, 0));
        assertEquals(new Token("a"), token);
        assertEquals("a".hashCode(), token.hashCode());
    }
}
