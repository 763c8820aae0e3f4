/*
 * Tests a sub-machine that runs while the outer state is below a hundred; counter builds the inner
 * machine and is reused by the test in app.pageload. A selector passes actions to the sub-machine,
 * and a transform turns each inner state into an outer state. A StateLog collects the outer states
 * for the final comparison.
 */
package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import app.decode.ValueHolder;
import app.hexdecode.TaskRegistry;
import app.reflect.MessageRouter;
import app.worker.Probe;
import app.worker.StateLog;
import engine.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 4: a sub-machine runs inside a state; its states become the outer states, the mapped actions reach it
@RunWith(RobolectricTestRunner.class)
public class SubStateMachineTest {

    // A machine whose state grows by the length of each text action
    public static Probe<Object, Object> counter(int initial) {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        // Reads the current state from the StateHolder and returns the new state wrapped in a
        // ValueHolder: the old count plus the text's length.
        Function3<Object, Object, Object, Object> onText = (action, holder, continuation) ->
                new ValueHolder<>((Integer) ((StateHolder) holder).getInputState(0L, 0, 0L) + ((String) action).length());
        // The always-true condition puts the ORDERED text handler in every state of this machine.
        spec.handleSync((Function1<Object, Object>) state -> true, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addInputEventTask(JvmClassMappingKt.getKotlinClass(String.class), Buffer.ORDERED, onText, (short) 0, (short) 0);
            return Unit.INSTANCE;
        }, 0F);
        // The Probe starts at the given count and runs the spec built above.
        return new Probe<>(initial, spec);
    }

    @Test
    public void subMachineStatesBecomeOuterStates() throws Exception {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        // below a hundred the sub-machine runs: it starts at ten times the state, takes the text
        // actions (others are dropped), and each of its states is the outer state
        Function1<Object, Object> factory = state -> counter((Integer) state * 10);
        // For a non-text action the selector returns null, which drops it, as the emit of 7 below
        // shows.
        Function1<Object, Object> selector = action -> action instanceof String ? action : null;
        // Each sub-machine state becomes the outer state unchanged.
        Function2<Object, Object, Object> transform = (holder, subState) -> new ValueHolder<>(subState);
        spec.handleSync((Function1<Object, Object>) state -> (Integer) state < 100, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addActionTask(factory, selector, transform, (byte) 0, (byte) 0);
            return Unit.INSTANCE;
        }, 0F);

        Probe<Object, Object> machine = new Probe<>(2, spec);
        StateLog log = new StateLog(machine.build(0F));
        // Waits for the initial state 2 and the sub-machine's first state 20 before any action is
        // sent.
        log.await(2);
        machine.emit("abc", null, false, (byte) 0, 0F);
        log.await(3);
        machine.emit(7, null, false, (byte) 0, 0F);
        machine.emit("abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghij", null, false, (byte) 0, 0F);
        log.await(4);
        machine.emit("a", null, false, (byte) 0, 0F);
        // Trace: outer 2 starts the sub-machine at 20, and "abc" adds 3 to give 23. The 7 is
        // dropped. The 88-character text gives 111, which is not below 100, so the sub-machine
        // stops, "a" changes nothing, and the log holds four states.
        assertEquals(Arrays.asList(2, 20, 23, 111), log.await(4));
        log.stop();
    }
}
