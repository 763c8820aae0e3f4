/*
 * Tests how MessageRouter builds a spec. Each state block is chosen by class, by class plus
 * condition, or by condition alone, and collects the handlers registered through TaskRegistry.
 * getListeners returns these as TaskEntry items in registration order, each pairing a key
 * predicate that selects states with a task whose class shows the kind of handler. Further tests
 * cover nested blocks narrowing the outer predicate, null arguments being rejected, and wrapped
 * handlers running on a state snapshot while handing back the holder's empty change.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.core.ObjectFilter;
import app.core.ScriptRunner;
import app.flow.Buffer;
import app.hexdecode.ActionEventTask;
import app.hexdecode.ActionTask;
import app.hexdecode.CallbackTask;
import app.hexdecode.CallbackWrapper;
import app.hexdecode.DefaultAction;
import app.hexdecode.HandlerWrapper;
import app.hexdecode.InputEventTask;
import app.hexdecode.InputTask;
import app.hexdecode.ProviderAction;
import app.hexdecode.TargetTask;
import app.hexdecode.TaskRegistry;
import app.task.TaskEntry;
import app.worker.Request;
import engine.state.ComparisonHandler;
import engine.state.StateHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 1 and 2 of the state-machine library: building a spec and registering handlers in its state blocks
@RunWith(RobolectricTestRunner.class)
public class MessageRouterTest {
    /**
     * A data-free state. IDLE, BUSY and GO below are the Kotlin classes the router keys on.
     */
    static final class Idle {
    }

    /**
     * A state that carries an id, so that block conditions and identities can tell instances
     * apart.
     */
    static final class Busy {
        final int id;

        Busy(int id) {
            this.id = id;
        }
    }

    /**
     * The action class that the input handlers are registered for.
     */
    static final class Go {
    }

    static final KClass IDLE = Reflection.getOrCreateKotlinClass(Idle.class);
    static final KClass BUSY = Reflection.getOrCreateKotlinClass(Busy.class);
    static final KClass GO = Reflection.getOrCreateKotlinClass(Go.class);

    /**
     * Handlers that return Unit at once; the spec tests compare them by identity only.
     */
    static final Function3 ON_ACTION = (action, state, continuation) -> Unit.INSTANCE;
    static final Function2 ON_ENTER = (state, continuation) -> Unit.INSTANCE;
    /**
     * Passes the flow of states through unchanged, for the action-event tasks.
     */
    static final Function1 FLOW_OF_STATES = states -> states;
    static final Function1 SUB_ACTION = action -> action;
    static final Function2 SUB_STATE = (holder, subState) -> Unit.INSTANCE;
    /**
     * A sub-machine stub whose build gives an empty flow and whose emit returns Unit; every
     * sub-machine factory below returns this same object.
     */
    static final Request SUB_MACHINE = new Request() {
        @Override
        public kotlinx.coroutines.flow.Flow build(float weight) {
            return FlowKt.emptyFlow();
        }

        @Override
        public Object emit(Object action, Continuation completion, boolean flag, byte tag, float weight) {
            return Unit.INSTANCE;
        }
    };

    /**
     * Adapts a Java lambda to the Function1 that a state block expects, casting the receiver to
     * TaskRegistry and returning Unit as a Kotlin lambda would.
     */
    static Function1 block(Consumer<TaskRegistry> body) {
        return registry -> {
            body.accept((TaskRegistry) registry);
            return Unit.INSTANCE;
        };
    }

    /**
     * A continuation that only stores what it is resumed with, so a test can read the final value
     * of a suspended handler.
     */
    static final class Result implements Continuation<Object> {
        Object value;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            value = result;
        }
    }

    /**
     * One block of each kind registers eight handlers for Idle and five sub-machine handlers for
     * Busy, and then every entry's task class and key are checked.
     */
    @Test
    public void buildsASpecOfTwoStatesWithEveryKindOfHandler() {
        MessageRouter<Object, Object> router = new MessageRouter<>();
        router.handleRequest(IDLE, block(r -> {
            r.addInputEventTask(GO, Buffer.ORDERED, ON_ACTION, (short) 0, (short) 0);
            r.addWrappedInputEventTask(GO, Buffer.CANCEL_PREVIOUS, ON_ACTION, 0, (byte) 0);
            r.addCallbackTask(ON_ENTER, (short) 0, (short) 0, 0);
            r.addWrappedCallbackTask(ON_ENTER, 0L, 0, (short) 0);
            r.addTargetTask(FlowKt.flowOf(1), Buffer.UNORDERED, ON_ACTION, (byte) 0);
            r.addWrappedTargetTask(FlowKt.flowOf(2), Buffer.ORDERED, ON_ACTION, true, 0, (byte) 0);
            r.addActionEventTask(FLOW_OF_STATES, Buffer.ORDERED, ON_ACTION, 'a');
            r.addAdaptedActionEventTask(FLOW_OF_STATES, Buffer.ORDERED, ON_ACTION, (short) 0);
        }), 0, (short) 0);
        // dispatch takes both a class and a condition, so this block's keys need both to pass.
        router.dispatch(BUSY, state -> ((Busy) state).id > 0, block(r -> {
            r.addInputTask(GO, (action, state) -> SUB_MACHINE, SUB_ACTION, SUB_STATE, 0);
            r.addActionTask(state -> SUB_MACHINE, SUB_ACTION, SUB_STATE, (byte) 0, (byte) 0);
            r.addFallbackActionTask(state -> SUB_MACHINE, SUB_STATE, 'f', (byte) 0);
            r.addProviderTask(SUB_MACHINE, SUB_STATE, (short) 0, true);
            r.addProviderBindingTask(SUB_MACHINE, SUB_ACTION, SUB_STATE, (byte) 0, (byte) 0, true);
        }), (byte) 0);

        // Thirteen entries: eight from the Idle block followed by five from the Busy block.
        List entries = router.getListeners(0L, 0F, false);
        assertEquals(13, entries.size());
        // Wrapped and adapted variants share a task class with their plain forms. The action,
        // fallback, provider and provider-binding registrations all become ActionTask.
        Class[] kinds = {InputEventTask.class, InputEventTask.class, CallbackTask.class, CallbackTask.class,
                TargetTask.class, TargetTask.class, ActionEventTask.class, ActionEventTask.class,
                InputTask.class, ActionTask.class, ActionTask.class, ActionTask.class, ActionTask.class};
        for (int i = 0; i < kinds.length; i++) {
            assertSame(kinds[i], ((TaskEntry) entries.get(i)).task.getClass());
        }

        // the first state block: states of the class Idle
        TaskEntry first = (TaskEntry) entries.get(0);
        // The first block's key checks only the class, so any Idle passes and a Busy does not.
        assertTrue(first.key.test(new Idle()));
        assertFalse(first.key.test(new Busy(1)));
        InputEventTask onGo = (InputEventTask) first.task;
        assertSame(GO, onGo.input);
        assertSame(Buffer.ORDERED, onGo.event);
        assertSame(ON_ACTION, onGo.handler);
        // The wrapped forms store a HandlerWrapper or CallbackWrapper around the given handler
        // rather than the handler itself.
        assertTrue(((InputEventTask) ((TaskEntry) entries.get(1)).task).handler instanceof HandlerWrapper);
        assertTrue(((CallbackTask) ((TaskEntry) entries.get(3)).task).callback instanceof CallbackWrapper);

        // the second: states of the class Busy that the condition accepts
        TaskEntry second = (TaskEntry) entries.get(8);
        // Busy(1) passes id > 0, Busy(0) fails it, and Idle fails the class check.
        assertTrue(second.key.test(new Busy(1)));
        assertFalse(second.key.test(new Busy(0)));
        assertFalse(second.key.test(new Idle()));
        // addProviderTask wraps the fixed machine in a ProviderAction that returns it for any
        // state. With no action mapper given, it takes DefaultAction as its second action, while
        // the binding form keeps SUB_ACTION.
        ActionTask provided = (ActionTask) ((TaskEntry) entries.get(11)).task;
        assertTrue(provided.action instanceof ProviderAction);
        assertSame(SUB_MACHINE, provided.action.invoke(new Busy(1)));
        assertSame(DefaultAction.INSTANCE, provided.secondAction);
        assertSame(SUB_ACTION, ((ActionTask) ((TaskEntry) entries.get(12)).task).secondAction);
    }

    /**
     * A condition block and an identity block nested in an outer block each add an entry, and that
     * entry's key and stage combine with the outer check.
     */
    @Test
    public void nestedBlocksNarrowTheStatePredicate() {
        MessageRouter<Object, Object> router = new MessageRouter<>();
        // The outer block is keyed by condition alone. The inner blocks are opened by casting the
        // receiver to ScriptRunner.
        router.handleSync(state -> state instanceof Busy, block(r -> {
            r.addCallbackTask(ON_ENTER, (short) 0, (short) 0, 0);
            ((ScriptRunner) r).runSync(state -> ((Busy) state).id == 2, block(inner -> inner.addCallbackTask(ON_ENTER, (short) 0, (short) 0, 0)), (short) 0, 0F);
            ((ScriptRunner) r).dispatch(state -> ((Busy) state).id % 2, block(inner -> inner.addCallbackTask(ON_ENTER, (short) 0, (short) 0, 0)), (byte) 0, 0, 0L);
        }), 0F);

        List entries = router.getListeners(0L, 0F, false);
        assertEquals(3, entries.size());
        TaskEntry outer = (TaskEntry) entries.get(0);
        TaskEntry condition = (TaskEntry) entries.get(1);
        TaskEntry identity = (TaskEntry) entries.get(2);
        assertTrue(outer.key.test(new Busy(1)));
        assertFalse(outer.key.test(new Idle()));
        // The inner condition block's key is an ObjectFilter. Busy(2) passes, Busy(1) fails id ==
        // 2, and Idle fails the outer Busy check.
        assertTrue(condition.key instanceof ObjectFilter);
        assertTrue(condition.key.test(new Busy(2)));
        assertFalse(condition.key.test(new Busy(1)));
        assertFalse(condition.key.test(new Idle()));

        // a handler under the identity block goes on only while the identity stays the same
        CallbackTask underIdentity = (CallbackTask) identity.task;
        // Under the identity block, a stage started at Busy(1) goes on for Busy(3), since both ids
        // are odd, and stops for Busy(2). The outer handler's stage checks only the predicate, so
        // Busy(2) passes and Idle does not.
        assertTrue(underIdentity.registry instanceof ComparisonHandler);
        assertTrue(underIdentity.registry.createStage(new Busy(1), 'c', (short) 0, 0L).test(new Busy(3)));
        assertFalse(underIdentity.registry.createStage(new Busy(1), 'c', (short) 0, 0L).test(new Busy(2)));
        assertTrue(((CallbackTask) outer.task).registry.createStage(new Busy(1), 'c', (short) 0, 0L).test(new Busy(2)));
        assertFalse(((CallbackTask) outer.task).registry.createStage(new Busy(1), 'c', (short) 0, 0L).test(new Idle()));
    }

    /**
     * Null arguments throw NullPointerException, and none of the rejected calls leaves an entry in
     * the spec.
     */
    @Test
    public void argumentsAreChecked() {
        MessageRouter<Object, Object> router = new MessageRouter<>();
        assertThrows(NullPointerException.class, () -> router.handleRequest(null, block(r -> { }), 0, (short) 0));
        assertThrows(NullPointerException.class, () -> router.handleSync(state -> true, null, 0F));
        router.handleRequest(IDLE, block(r -> assertThrows(NullPointerException.class, () -> r.addCallbackTask(null, (short) 0, (short) 0, 0))), 0, (short) 0);
        assertEquals(0, router.getListeners(0L, 0F, false).size());
    }

    /**
     * HandlerWrapper and CallbackWrapper pass the current state to the effect and return the
     * holder's empty change, whatever the effect returns.
     */
    @Test
    public void effectHandlersRunOnTheSnapshotAndChangeNothing() {
        List<Object> seen = new ArrayList<>();
        List<Continuation> parked = new ArrayList<>();
        // The effect records its snapshot, parks its continuation and suspends, so the wrapper's
        // result can arrive only through Result after the resume below.
        Function3 effect = (action, snapshot, continuation) -> {
            seen.add(snapshot);
            parked.add((Continuation) continuation);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        Idle idle = new Idle();
        StateHolder holder = new StateHolder(idle);
        Result result = new Result();

        // The wrapper passes the suspension back to the caller, and the effect received the Idle
        // state rather than the holder.
        Object outcome = new HandlerWrapper(effect, null).invoke(new Go(), holder, result);
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), outcome);
        assertEquals(List.of(idle), seen);
        parked.get(0).resumeWith(Unit.INSTANCE);
        // After the effect resumes with Unit, the wrapper completes with the holder's empty change
        // instead.
        assertSame(holder.getEmpty((short) 0, (byte) 0, (short) 0), result.value);

        // onEnter returns Unit without suspending, so the callback wrapper returns its change
        // directly, again the empty change.
        Function2 onEnter = (snapshot, continuation) -> seen.add(snapshot) ? Unit.INSTANCE : null;
        Object change = new CallbackWrapper(onEnter, null).invoke(holder, new Result());
        assertSame(holder.getEmpty((short) 0, (byte) 0, (short) 0), change);
        assertEquals(2, seen.size());
    }
}
