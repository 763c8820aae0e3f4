/*
 * Tests three helpers of the state machine: wrapping a change so that it applies only in accepted
 * states, combining a class check with a condition into a filter, and comparing two states by a
 * derived identity. Each test builds its helper from the Idle and Busy classes declared here, then
 * checks accepted, rejected and null inputs.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.decode.ValueHolder;
import app.reflect.BaseChannel;
import app.reflect.MainThreadTask;
import app.runtime.EmptyContext;
import app.startup.Startup;
import app.state.MappingState;
import engine.state.ComparisonHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 6 of the state-machine library: mapping, filtering and comparing states
@RunWith(RobolectricTestRunner.class)
public class StateMappingTest {
    static final class Idle {
    }

    static final class Busy {
        final int id;

        Busy(int id) {
            this.id = id;
        }
    }

    /**
     * The Kotlin class of Busy, used as the class check for the filter and the comparison handler
     * below.
     */
    static final KClass BUSY = Reflection.getOrCreateKotlinClass(Busy.class);

    @Test
    public void aWrappedChangeAppliesOnlyInTheStatesItsCheckAccepts() {
        Startup inBusy = new Startup(state -> state instanceof Busy);
        Busy replacement = new Busy(9);
        // Wrapping a fixed ValueHolder yields a MappingState. In a Busy state it maps to the
        // replacement, and in any other state it returns the given state object unchanged.
        BaseChannel override = ProxyFactory.wrap(new ValueHolder<>(replacement), inBusy);
        assertTrue(override instanceof MappingState);
        assertSame(replacement, ((MappingState) override).map(new Busy(1), 0));
        Idle idle = new Idle();
        assertSame(idle, ((MappingState) override).map(idle, 0));

        Function1 next = state -> new Busy(((Busy) state).id + 1);
        BaseChannel mutation = ProxyFactory.wrap(new MappingState<>(next), inBusy);
        // Trace: Busy(1) passes the check, and next builds Busy(2), so the id is 2. Idle fails the
        // check and comes back as the same object.
        assertEquals(2, ((Busy) ((MappingState) mutation).map(new Busy(1), 0)).id);
        assertSame(idle, ((MappingState) mutation).map(idle, 0));

        // EmptyContext is handed back as it is, rather than wrapped.
        assertSame(EmptyContext.INSTANCE, ProxyFactory.wrap(EmptyContext.INSTANCE, inBusy));
    }

    @Test
    public void aFilterAcceptsWhatTheBlockAndTheConditionBothAccept() {
        // Busy(2) passes both the class check and id > 1, while Busy(1) fails the condition. Idle
        // gives false instead of a ClassCastException, so the class check runs before the
        // condition's cast. A null state throws NullPointerException.
        ObjectFilter filter = new ObjectFilter(new ScriptRunner(new MainThreadTask(BUSY)), state -> ((Busy) state).id > 1);
        assertTrue(filter.test(new Busy(2)));
        assertFalse(filter.test(new Busy(1)));
        assertFalse(filter.test(new Idle()));
        assertThrows(NullPointerException.class, () -> filter.test(null));
    }

    @Test
    public void statesCompareEqualWhenBothMapToTheSameIdentity() {
        // The identity is id % 2. Busy(1) and Busy(3) both give 1, so they compare equal, and
        // Busy(2) gives 0. Idle fails the class check, and a null second state throws.
        ComparisonHandler handler = new ComparisonHandler(new MainThreadTask(BUSY), state -> ((Busy) state).id % 2);
        assertTrue(ComparisonHandler.compareValues(handler, new Busy(1), new Busy(3)));
        assertFalse(ComparisonHandler.compareValues(handler, new Busy(1), new Busy(2)));
        assertFalse(ComparisonHandler.compareValues(handler, new Busy(1), new Idle()));
        assertThrows(NullPointerException.class, () -> ComparisonHandler.compareValues(handler, new Busy(1), null));
    }
}
