/*
 * Tests a sub-machine started by an action. A Long action starts counter at the state plus the
 * action's value, text actions are passed on to it, and each inner state is folded into the outer
 * one. The outer block applies while the state is below ten thousand, and a StateLog records the
 * outer states.
 */
package app.pageload;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import app.decode.ValueHolder;
import app.flow.SubStateMachineTest;
import app.hexdecode.TaskRegistry;
import app.reflect.MessageRouter;
import app.worker.Probe;
import app.worker.StateLog;
import engine.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 5: an action starts a sub-machine; its states become outer states, the mapped actions reach it
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    @Test
    public void actionStartsSubMachine() throws Exception {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        // a Long action starts a sub-machine at the state plus the action's value
        Function2<Object, Object, Object> transition = (action, state) -> SubStateMachineTest.counter((Integer) state + ((Long) action).intValue());
        Function1<Object, Object> mapper = action -> action instanceof String ? action : null;
        // The new outer state is the inner state times 100 plus the last two digits of the current
        // outer state. For example, inner 5 over outer 1 gives 501.
        Function2<Object, Object, Object> subState = (holder, sub) ->
                new ValueHolder<>((Integer) sub * 100 + (Integer) ((StateHolder) holder).getInputState(0L, 0, 0L) % 100);
        spec.handleSync((Function1<Object, Object>) state -> (Integer) state < 10000, (Function1<Object, Object>) registry -> {
            ((TaskRegistry) registry).addInputTask(JvmClassMappingKt.getKotlinClass(Long.class), transition, mapper, subState, 0);
            return Unit.INSTANCE;
        }, 0F);

        Probe<Object, Object> machine = new Probe<>(1, spec);
        StateLog log = new StateLog(machine.build(0F));
        log.await(1);
        // This text arrives before any sub-machine exists, so nothing handles it and the state
        // stays 1.
        machine.emit("ab", null, false, (byte) 0, 0F);
        machine.emit(4L, null, false, (byte) 0, 0F);
        log.await(2);
        machine.emit("ab", null, false, (byte) 0, 0F);
        log.await(3);
        machine.emit(2.5, null, false, (byte) 0, 0F);
        machine.emit("abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuv", null, false, (byte) 0, 0F);
        log.await(4);
        machine.emit("a", null, false, (byte) 0, 0F);
        // Trace: 4L starts counter(5), giving 501. "ab" makes the inner state 7, giving 701. The
        // Double 2.5 is dropped by the mapper. The 100-character text makes the inner state 107,
        // giving 10701, which ends the block, so "a" is not applied.
        assertEquals(Arrays.asList(1, 501, 701, 10701), log.await(4));
        log.stop();
    }
}
