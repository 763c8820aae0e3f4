/*
 * Runs a state machine described by a MessageRouter spec on kotlinx.coroutines flows. Each
 * collection of build() creates a Run: Start builds side effects from the spec's TaskEntry
 * listeners, sends the initial state, starts those whose check accepts it, registers the run for
 * actions and suspends until the collector closes, when Stop unregisters it. Each running side
 * effect gets actions through its own unlimited channel, and its changes return through Collect
 * and Apply to Run.apply, which reduces them, publishes the new state and calls update. The runs
 * list's lock guards runs and pending; each Run's own monitor guards its maps and state.
 */
package app.worker;

import app.core.StateMachine;
import app.decode.ValueHolder;
import app.flow.SubStateMachine;
import app.hexdecode.ActionEventTask;
import app.hexdecode.ActionTask;
import app.hexdecode.CallbackTask;
import app.hexdecode.InputEventTask;
import app.hexdecode.InputTask;
import app.hexdecode.TargetTask;
import app.hexdecode.TaskRegistry;
import app.reflect.BaseChannel;
import app.reflect.MessageRouter;
import app.state.MappingState;
import app.state.SourceLoader;
import app.task.TaskEntry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import session.Cursor;

// The machine. build() hands out the flow of its states: each collection is a run that starts from
// the initial state, runs the spec's side effects (app.core.StateMachine) whose check accepts the
// current state, applies each change they hand back while their check still accepts the state, and
// stops them when it no longer does. emit() dispatches an action to the side effects of every run;
// an action dispatched while no run is going waits for the next run.
public class Probe<S, A> implements Request<S, A> {
    /**
     * Every run starts from this same object; it is handed to each Run as is.
     */
    private final S initialState;
    private final MessageRouter<S, A> spec;
    /**
     * Runs currently being collected; this list is also the lock for pending, so emit and attach
     * see runs and pending change together.
     */
    private final List<Run> runs = new ArrayList<>();
    /**
     * Actions emitted while no run existed, in emission order; the next attach dispatches them all
     * to that run and empties the list, so later runs never see them.
     */
    private final List<Object> pending = new ArrayList<>();

    public Probe(S initialState, MessageRouter<S, A> spec) {
        // Both arguments are required; null throws NullPointerException here rather than at the
        // first collection.
        this.initialState = Objects.requireNonNull(initialState);
        this.spec = Objects.requireNonNull(spec);
    }

    @Override
    public Flow build(float weight) {
        // Each collection runs a fresh Start inside its own channelFlow, so two collectors get two
        // independent runs from the initial state. The unlimited buffer lets Run hand states over
        // with trySendBlocking without waiting on a slow collector.
        return FlowKt.buffer(FlowKt.channelFlow(new Start(this, null)), Channel.UNLIMITED, BufferOverflow.SUSPEND);
    }

    @Override
    public Object emit(Object action, Continuation completion, boolean flag, byte tag, float weight) {
        // A null action throws NullPointerException before anything is queued or dispatched.
        Objects.requireNonNull(action);
        synchronized (runs) {
            // With no run going the action is parked in pending; otherwise it goes to every run,
            // so with two collectors each running side effect of both runs receives it once.
            if (runs.isEmpty()) {
                pending.add(action);
            }
            for (Run run : runs) {
                run.dispatch(action);
            }
        }
        // Returns Unit once the action sits in channels or in pending; it does not wait for any
        // handler to react.
        return Unit.INSTANCE;
    }

    // The state that a change hands back for the given state
    public static Object reduce(BaseChannel change, Object state) {
        // A MappingState computes the next state from the current one, a ValueHolder supplies a
        // state of its own, and any other change type hands back the same reference, which
        // Run.apply treats as no change.
        if (change instanceof MappingState) {
            return ((MappingState) change).map(state, 0);
        }
        if (change instanceof ValueHolder) {
            return ((ValueHolder) change).readValue(0L, 0F, false);
        }
        return state;
    }

    // The side effects of the spec for one run, in the order they were registered
    final List<StateMachine> sideEffects(Run run) {
        List<StateMachine> result = new ArrayList<>();
        // Listeners are read afresh for each run, so every run gets its own side effect objects; a
        // listener that is not a TaskEntry throws ClassCastException.
        for (Object listener : spec.getListeners(0L, 0F, false)) {
            result.add(sideEffect((TaskEntry) listener, run));
        }
        return result;
    }

    // The side effect that runs a handler registered in a state block (see app.task.TaskEntry)
    static StateMachine sideEffect(TaskEntry entry, Run run) {
        TaskEntry.Key key = entry.key;
        Object task = entry.task;
        StateMachine sideEffect;
        TaskRegistry registry;
        if (task instanceof InputEventTask) {
            InputEventTask on = (InputEventTask) task;
            // An action handler gets the run's action flow filtered to its input class, so actions
            // of other classes never reach it.
            sideEffect = new Cursor(key::test, actions -> FlowKt.filterIsInstance((Flow) actions, on.input), on.event, on.handler);
            registry = on.registry;
        } else if (task instanceof TargetTask) {
            TargetTask collect = (TargetTask) task;
            // A flow collector ignores the actions and collects its own target flow.
            sideEffect = new Cursor(key::test, actions -> collect.target, collect.event, collect.handler);
            registry = collect.registry;
        } else if (task instanceof ActionEventTask) {
            ActionEventTask collect = (ActionEventTask) task;
            // Built from run.states, a StateFlow that is conflated: the handler sees the current
            // state first, but a fast series of states may reach it with some skipped.
            sideEffect = new Cursor(key::test, actions -> collect.action.invoke(run.states), collect.event, collect.handler);
            registry = collect.registry;
        } else if (task instanceof CallbackTask) {
            CallbackTask enter = (CallbackTask) task;
            // Entering handlers use OnEnter, which calls key.test itself rather than taking a
            // method reference.
            sideEffect = new OnEnter(key, enter.callback);
            registry = enter.registry;
        } else if (task instanceof ActionTask) {
            ActionTask sub = (ActionTask) task;
            sideEffect = new SubStateMachine(key::test, sub.action, sub.secondAction, sub.callback);
            registry = sub.registry;
        } else {
            // Any task that matched none of the classes above is cast to InputTask, so an unknown
            // task type throws ClassCastException here.
            InputTask sub = (InputTask) task;
            sideEffect = new app.pageload.StateMachine(key::test, sub.callback, sub.input, sub.action, sub.secondCallback);
            registry = sub.registry;
        }
        // Each side effect keeps the registry its handler was registered in.
        sideEffect.registry = registry;
        return sideEffect;
    }

    /**
     * Registering the run and draining pending share one lock, so an action emitted at the same
     * moment lands either in pending before the drain or in this run's dispatch, never both and
     * never neither. Start calls this after begin, so pending actions reach the side effects
     * already started in the initial state.
     */
    private void attach(Run run) {
        synchronized (runs) {
            runs.add(run);
            for (Object action : pending) {
                run.dispatch(action);
            }
            pending.clear();
        }
    }

    /**
     * Called from Stop when the collector closes; afterwards emit no longer reaches this run, and
     * once no run remains, new actions go back to pending.
     */
    private void detach(Run run) {
        synchronized (runs) {
            runs.remove(run);
        }
    }

    // One collection of build(): the current state, and the side effects running in it
    static final class Run implements Function0 {
        final ProducerScope scope;
        /**
         * jobs, inputs and started share their keys: a side effect counts as running exactly when
         * it is in jobs, and update adds or removes all three together. IdentityHashMap keys by
         * object identity, so equals overrides on side effects play no part.
         */
        final Map<StateMachine, Job> jobs = new IdentityHashMap<>();
        final Map<StateMachine, Channel> inputs = new IdentityHashMap<>();
        /**
         * The state current when each side effect was started, passed to continues so it can be
         * compared with the present state.
         */
        final Map<StateMachine, Object> started = new IdentityHashMap<>();
        /**
         * Mirrors state for flows built from the stream of states (ActionEventTask); apply sets
         * it.
         */
        final MutableStateFlow states;
        /**
         * Set by Start after construction and before begin; update iterates it, so begin without
         * it throws NullPointerException.
         */
        List<StateMachine> sideEffects;
        Object state;

        Run(ProducerScope scope, Object state) {
            this.scope = scope;
            this.state = state;
            this.states = StateFlowKt.MutableStateFlow(state);
        }

        @Override
        public synchronized Object invoke() {
            return state;
        }

        synchronized void begin() {
            // The initial state is sent before any side effect starts, so the collector sees it
            // first; a change handed back meanwhile waits for this monitor until begin returns.
            ChannelsKt.trySendBlocking(scope, state);
            update();
        }

        synchronized void dispatch(Object action) {
            // Iterates a snapshot of the input channels; only side effects running at this moment
            // get the action, so one started later never sees it.
            for (Channel input : new ArrayList<>(inputs.values())) {
                ChannelsKt.trySendBlocking(input, action);
            }
        }

        synchronized void apply(StateMachine sideEffect, BaseChannel change) {
            // Drops a change from a side effect no longer in jobs, or whose continues check fails
            // for its start state and the current state; a change arriving after update cancelled
            // the job is ignored.
            if (!jobs.containsKey(sideEffect) || !sideEffect.continues(started.get(sideEffect), state)) {
                return;
            }
            Object next = reduce(change, state);
            // Compares identity, not equals: a change that hands back the same object publishes
            // nothing and triggers no update, while a new but equal object is still published.
            if (next == state) {
                return;
            }
            // state, the state flow and the collector are all updated before update runs, so side
            // effects it starts see the new state through invoke and run.states.
            state = next;
            states.setValue(next);
            ChannelsKt.trySendBlocking(scope, next);
            update();
        }

        // Stops the side effects that may not go on in the state, and starts those the state now matches
        private void update() {
            // Side effects are checked in spec order: first stopped if continues fails for the
            // state they started in, then started if not running and accepts holds. Both can
            // happen in one pass, so a side effect that is stopped but still accepts the state
            // restarts at once with a fresh channel and start state.
            for (StateMachine sideEffect : sideEffects) {
                if (jobs.containsKey(sideEffect) && !sideEffect.continues(started.get(sideEffect), state)) {
                    // The job and its input channel are cancelled together, so no more actions
                    // reach it, and any change it still hands back fails apply's jobs check.
                    jobs.remove(sideEffect).cancel(null);
                    inputs.remove(sideEffect).cancel(null);
                    started.remove(sideEffect);
                }
                if (!jobs.containsKey(sideEffect) && sideEffect.accepts(state)) {
                    // Unlimited, so dispatch never waits on a busy side effect.
                    Channel input = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
                    inputs.put(sideEffect, input);
                    // Recorded before start so continues later compares against the state in
                    // effect when this side effect began.
                    started.put(sideEffect, state);
                    Flow changes = sideEffect.start(FlowKt.receiveAsFlow(input), this);
                    Collect collect = new Collect(changes, new Apply(this, sideEffect), null);
                    // Launched lazily and put in jobs before start, so any change the collection
                    // hands back finds the side effect there and is not dropped. Being launched in
                    // the producer scope, the job is a child of it and ends with it.
                    Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, collect);
                    jobs.put(sideEffect, job);
                    job.start();
                }
            }
        }
    }

    // A handler run once on entering a state block, through app.state.SourceLoader
    static final class OnEnter extends StateMachine {
        final TaskEntry.Key key;
        final Function2 callback;

        OnEnter(TaskEntry.Key key, Function2 callback) {
            this.key = key;
            this.callback = callback;
        }

        @Override
        public boolean accepts(Object state) {
            return key.test(state);
        }

        @Override
        public Flow start(Flow actions, Function0 state) {
            // Reads the current state once, at start, and passes both it and the state supplier to
            // SourceLoader; the actions flow is not passed on, so entering handlers never receive
            // actions.
            return new SourceLoader(key::test, state.invoke(), callback).createStream(state, 0F, (short) 0, '\0');
        }
    }

    // Applies each change a side effect hands back
    static final class Apply implements FlowCollector {
        final Run run;
        final StateMachine sideEffect;

        Apply(Run run, StateMachine sideEffect) {
            this.run = run;
            this.sideEffect = sideEffect;
        }

        @Override
        public Object emit(Object change, Continuation completion) {
            // Applies the change synchronously and returns Unit, so delivery never suspends the
            // side effect's flow; a value that is not a BaseChannel throws ClassCastException.
            run.apply(sideEffect, (BaseChannel) change);
            return Unit.INSTANCE;
        }
    }

    // Collects a flow into a collector, as a coroutine
    static final class Collect extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * 0 before collection starts and 1 once collect has been called; a resumption with label 1
         * ends the coroutine.
         */
        int label;
        final Flow flow;
        final FlowCollector collector;

        Collect(Flow flow, FlowCollector collector, Continuation completion) {
            super(2, completion);
            this.flow = flow;
            this.collector = collector;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Rethrows a failure the coroutine was resumed with, such as an exception from the
            // collected flow.
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                // If collect suspends, the marker is passed up; on resumption invokeSuspend runs
                // again with label 1 and returns Unit.
                if (flow.collect(collector, this) == suspended) {
                    return suspended;
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            // Copies flow and collector into a fresh instance tied to the new completion, so each
            // launch gets its own state; value is not kept.
            return new Collect(flow, collector, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((Collect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // The body of a run: sends the initial state, starts the side effects, then waits until the collector stops
    static final class Start extends SuspendLambda implements Function2<Object, Object, Object> {
        int label;
        /**
         * The channelFlow's ProducerScope, set by create; the first step of invokeSuspend reads
         * it.
         */
        Object receiver;
        final Probe probe;

        Start(Probe probe, Continuation completion) {
            super(2, completion);
            this.probe = probe;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                ProducerScope scope = (ProducerScope) receiver;
                // Order matters: side effects are built before begin because update iterates them,
                // and begin runs before attach so pending actions reach side effects already
                // started in the initial state.
                Run run = new Run(scope, probe.initialState);
                run.sideEffects = probe.sideEffects(run);
                run.begin();
                probe.attach(run);
                label = 1;
                // awaitClose suspends until the flow's channel is closed or the collector cancels,
                // then runs Stop so emit no longer reaches this run.
                if (ProduceKt.awaitClose(scope, new Stop(probe, run), this) == suspended) {
                    return suspended;
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            Start start = new Start(probe, completion);
            start.receiver = value;
            return start;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // channelFlow calls this with its producer scope; it builds a fresh Start holding that
            // scope and runs the first step.
            return ((Start) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Ends a run when its collector stops
    static final class Stop implements Function0 {
        final Probe probe;
        final Run run;

        Stop(Probe probe, Run run) {
            this.probe = probe;
            this.run = run;
        }

        @Override
        public Object invoke() {
            // Only unregisters the run; the side effect jobs are children of the producer scope
            // and end with it.
            probe.detach(run);
            return Unit.INSTANCE;
        }
    }
}
