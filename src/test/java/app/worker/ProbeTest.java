/*
 * Configures a MessageRouter with handler blocks keyed by state predicates, runs it in a Probe,
 * and reads the emitted states back through StateLog. The first test sums text lengths into the
 * state until it reaches ten, where an entry callback doubles it. The second shows how
 * CANCEL_PREVIOUS and ORDERED treat a handler still suspended when the next action arrives.
 */
package app.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import app.decode.ValueHolder;
import app.flow.Buffer;
import app.hexdecode.TaskRegistry;
import app.reflect.MessageRouter;
import engine.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 3: the machine turns actions into states, runs handlers only in the states of their block
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    @Test
    public void actionsBecomeStatesInTheirBlocks() throws Exception {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        // below ten: each text action adds its length
        Function3<Object, Object, Object, Object> onText = (action, holder, continuation) ->
                new ValueHolder<>((Integer) ((StateHolder) holder).getInputState(0L, 0, 0L) + ((String) action).length());
        // This block applies while the state is below ten; its String handler returns a
        // ValueHolder with the current state plus the text length, so "ab" takes 1 to 3.
        spec.handleSync((Function1<Object, Object>) state -> (Integer) state < 10, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addInputEventTask(JvmClassMappingKt.getKotlinClass(String.class), Buffer.CANCEL_PREVIOUS, onText, (short) 0, (short) 0);
            return Unit.INSTANCE;
        }, 0F);
        // ten and above: on entering, the state is doubled once
        Function2<Object, Object, Object> onEnter = (holder, continuation) ->
                ((StateHolder) holder).reset(state -> (Integer) state * 2, (short) 0, (short) 0);
        // Entering the block for ten and above runs this callback once, which resets the state to
        // double its value.
        spec.handleSync((Function1<Object, Object>) state -> (Integer) state >= 10, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addCallbackTask(onEnter, (short) 0, (short) 0, 0);
            return Unit.INSTANCE;
        }, 0F);

        Probe<Object, Object> machine = new Probe<>(1, spec);
        StateLog log = new StateLog(machine.build(0F));
        log.await(1);
        machine.emit("ab", null, false, (byte) 0, 0F);
        log.await(2);
        // A Long matches no registered action class, so no state follows it; a null action makes
        // emit itself throw NullPointerException.
        machine.emit(42L, null, false, (byte) 0, 0F);
        assertThrows(NullPointerException.class, () -> machine.emit(null, null, false, (byte) 0, 0F));
        // From 3, eight characters give 11, which enters the second block and is doubled to 22.
        machine.emit("abcdefgh", null, false, (byte) 0, 0F);
        log.await(4);
        // At 22 only the second block applies and it has no text handler, so "x" leaves the log at
        // four states.
        machine.emit("x", null, false, (byte) 0, 0F);
        assertEquals(Arrays.asList(1, 3, 11, 22), log.await(4));
        log.stop();
    }

    // A handler still running when the next action comes: cancelled, or waited for
    @Test
    public void theExecutionPolicyDecidesWhatHappensToARunningHandler() throws Exception {
        for (Buffer policy : new Buffer[]{Buffer.CANCEL_PREVIOUS, Buffer.ORDERED}) {
            CompletableDeferred<Object> gate = CompletableDeferredKt.CompletableDeferred(null);
            Function3<Object, Object, Object, Object> onText = (action, holder, continuation) ->
                    action.equals("wait") ? gate.await((kotlin.coroutines.Continuation) continuation) : new ValueHolder<>(5);
            MessageRouter<Object, Object> spec = new MessageRouter<>();
            spec.handleSync((Function1<Object, Object>) state -> true, (Function1<Object, Object>) registry -> {
                ((TaskRegistry) registry).addInputEventTask(JvmClassMappingKt.getKotlinClass(String.class), policy, onText, (short) 0, (short) 0);
                return Unit.INSTANCE;
            }, 0F);
            Probe<Object, Object> machine = new Probe<>(0, spec);
            StateLog log = new StateLog(machine.build(0F));
            log.await(1);
            machine.emit("wait", null, false, (byte) 0, 0F);
            machine.emit("now", null, false, (byte) 0, 0F);
            // Under ORDERED the "now" handler is still queued behind "wait" here, so only the
            // initial 0 is out and this wait runs to its five-second limit.
            log.await(2);
            gate.complete(new ValueHolder<>(100));
            // CANCEL_PREVIOUS drops the suspended "wait" handler when "now" arrives, so completing
            // the gate adds nothing; ORDERED lets it finish with 100 before "now" gives 5.
            List<Object> expected = policy == Buffer.ORDERED ? Arrays.asList(0, 100, 5) : Arrays.asList(0, 5);
            assertEquals(expected, log.await(expected.size()));
            log.stop();
        }
    }
}
