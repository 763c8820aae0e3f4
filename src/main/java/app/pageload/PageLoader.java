/*
 * Turns a collected FlowBuilder.Input into one flow of outer state changes. PageLoader, run for a
 * FlowCollector, emits everything from a channelFlow whose Body collects the input's actions into
 * an Actions collector, and each action is handled by its own OnAction. A triggering action
 * launches a SubStates coroutine in the producer scope and records it, with its Request and
 * started job, in the Actions' Registry; other actions are mapped and handed to the Registry
 * inside a Deliver. Every SubStates sends its converted states into the same channel, so all
 * sub-machines feed one output flow.
 */
package app.pageload;

import app.flow2.FlowBuilder;
import app.reflect.BaseChannel;
import app.state.SourceWrapper;
import app.worker.Request;

import engine.state.StateHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

// The flow of the state changes that sub-machines started on actions make (StateMachine.startMachine).
// Each action of the input class, in a state that the state factory's check accepts, starts the
// sub-machine that the transition makes from the action and the state (the same action again replaces
// it); every other action goes, through the action mapper, to each sub-machine started. Each state of
// a sub-machine becomes, through the sub-state factory, a state change of the outer machine while the
// check still accepts the outer state.
public final class PageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 on first entry, 1 once emitAll has been started.
     */
    public int label;
    /**
     * The FlowCollector this flow is being collected into, set by create.
     */
    public Object receiver;
    public final StateMachine machine;
    public final Object trigger;

    public PageLoader(StateMachine machine, Object trigger, Continuation completion) {
        super(2, completion);
        this.machine = machine;
        this.trigger = trigger;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if this coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            FlowCollector collector = (FlowCollector) receiver;
            label = 1;
            // channelFlow lets several sub-machine coroutines send into one channel at once;
            // emitAll forwards every element to the collector and returns when the channel flow
            // ends.
            if (FlowKt.emitAll(collector, FlowKt.channelFlow(new Body(machine, trigger, null)), this) == suspended) {
                return suspended;
            }
        }
        // Reached both when emitAll completes without suspending and when the coroutine resumes at
        // label 1.
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        PageLoader loader = new PageLoader(machine, trigger, completion);
        loader.receiver = value;
        return loader;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        // Binds the collector and starts the work from label 0.
        return ((PageLoader) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Collects the actions of the run into the sub-machines
    static final class Body extends SuspendLambda implements Function2<Object, Object, Object> {
        int label;
        Object receiver;
        final StateMachine machine;
        final Object trigger;

        Body(StateMachine machine, Object trigger, Continuation completion) {
            super(2, completion);
            this.machine = machine;
            this.trigger = trigger;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                // The trigger is the input: its actions flow drives this run, and invoking it
                // gives the current outer state.
                FlowBuilder.Input input = (FlowBuilder.Input) trigger;
                // One Actions per channelFlow run, so each collection works with its own new
                // Registry.
                Actions actions = new Actions(machine, input, (ProducerScope) receiver);
                label = 1;
                // Once the action flow ends the body returns, and channelFlow then waits for the
                // launched sub-machine coroutines before it closes.
                if (input.actions.collect(actions, this) == suspended) {
                    return suspended;
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            Body body = new Body(machine, trigger, completion);
            body.receiver = value;
            return body;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((Body) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    static final class Actions implements FlowCollector {
        final StateMachine machine;
        final FlowBuilder.Input input;
        final ProducerScope scope;
        /**
         * Created with the Actions, so sub-machines registered in one collection are not seen by
         * another.
         */
        final StateMachine.Registry registry = new StateMachine.Registry();

        Actions(StateMachine machine, FlowBuilder.Input input, ProducerScope scope) {
            this.machine = machine;
            this.input = input;
            this.scope = scope;
        }

        @Override
        public Object emit(Object action, Continuation completion) {
            // Each action gets a fresh OnAction; emit returns only once that handling finishes or
            // suspends, so the action flow waits and actions are handled one at a time in arrival
            // order.
            return new OnAction(this, null).invoke(action, completion);
        }
    }

    // Starts a sub-machine on a triggering action, or hands the action on to the sub-machines
    static final class OnAction extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * 0 on entry; 1 after registering a new sub-machine; 2 after dispatching a mapped action.
         */
        int label;
        Object action;
        final Actions owner;

        OnAction(Actions owner, Continuation completion) {
            super(2, completion);
            this.owner = owner;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            StateMachine machine = owner.machine;
            switch (label) {
                case 0:
                    // getInputSource(0, false) yields the input class; an action of that class is
                    // a trigger and never reaches the action mapper, even when the state is
                    // rejected.
                    if (machine.getInputSource(0, false).isInstance(action)) {
                        // Reads the outer state at the moment the trigger arrives.
                        Object state = owner.input.invoke();
                        if (machine.accepts(state)) {
                            // The transition builds the sub-machine's Request from this action and
                            // this accepted state.
                            Request request = (Request) ((Function2) StateMachine.getTransitionFunc(machine)).invoke(action, state);
                            // started is made before the launch so SubStates and the Registry hold
                            // the same job.
                            Job started = SourceWrapper.ensureSource(null, 1);
                            SubStates subStates = new SubStates(owner, request, started, null);
                            // Launched in the producer scope, so the sub-machine is a child of the
                            // channel flow, is cancelled with it and sends into the same channel.
                            Job job = BuildersKt.launch(owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, subStates);
                            label = 1;
                            // Records the action, Request, started job and running job; this call
                            // may suspend, resuming at label 1.
                            if (owner.registry.registerEntry(action, request, started, job, this, 0L, 0, false) == suspended) {
                                return suspended;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    // Non-trigger actions pass through the action mapper; a null result drops the
                    // action.
                    Object subAction = ((Function1) StateMachine.getActionMapper(machine)).invoke(action);
                    if (subAction != null) {
                        label = 2;
                        // Deliver carries only the mapped action; whoever invokes it supplies the
                        // Request and SourceWrapper of one delivery.
                        if (owner.registry.resumeDispatch(new Deliver(subAction, null), this, 0L, (short) 0, (byte) 0) == suspended) {
                            return suspended;
                        }
                    }
                    return Unit.INSTANCE;
                // Labels 1 and 2: resumed after the Registry call, with nothing left to do.
                default:
                    return Unit.INSTANCE;
            }
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            OnAction onAction = new OnAction(owner, completion);
            onAction.action = value;
            return onAction;
        }

        @Override
        public Object invoke(Object value, Object completion) {
            return ((OnAction) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Collects the states of one sub-machine, once it has signalled that it started
    static final class SubStates extends SuspendLambda implements Function2<Object, Object, Object>, FlowCollector {
        /**
         * 0 before collection starts, 1 while the sub-machine's states are collected.
         */
        int label;
        final Actions owner;
        final Request request;
        final Job started;

        SubStates(Actions owner, Request request, Job started, Continuation completion) {
            super(2, completion);
            this.owner = owner;
            this.request = request;
            this.started = started;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                ((CompletableJob) started).complete();
                label = 1;
                // build(0F) yields the sub-machine's state flow; this object is its collector, so
                // each state arrives in emit.
                if (request.build(0F).collect(this, this) == suspended) {
                    return suspended;
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public Object emit(Object subState, Continuation completion) {
            // The outer state is read afresh for every sub-state, not taken from when the trigger
            // came.
            Object state = owner.input.invoke();
            if (!owner.machine.accepts(state)) {
                // A rejected outer state drops only this sub-state; collection goes on, so later
                // sub-states still pass once the state is accepted again.
                return Unit.INSTANCE;
            }
            Function2 factory = (Function2) StateMachine.getSubStateFactory(owner.machine);
            // The factory takes the outer state wrapped in a StateHolder plus the sub-state and
            // yields the change to send.
            BaseChannel change = (BaseChannel) factory.invoke(new StateHolder<>(state), subState);
            // send suspends while the channel cannot take the change, which holds back this
            // sub-machine's collection.
            return owner.scope.send(change, completion);
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            // The value passed in is ignored: this coroutine needs only the fields it was built
            // with.
            return new SubStates(owner, request, started, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((SubStates) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Hands an action to one sub-machine once it has started
    static final class Deliver extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        /**
         * 0 before waiting on the source, 1 before emitting, 2 when done.
         */
        int label;
        /**
         * Set by invoke for one delivery, together with wrapper.
         */
        Request request;
        SourceWrapper wrapper;
        final Object subAction;

        Deliver(Object subAction, Continuation completion) {
            super(3, completion);
            this.subAction = subAction;
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            switch (label) {
                case 0:
                    label = 1;
                    // Waits on the wrapper's source first; finishing without suspending falls
                    // through to case 1.
                    if (SourceWrapper.collect(wrapper.getSource((byte) 0), this, false, (byte) 0, 0) == suspended) {
                        return suspended;
                    }
                case 1:
                    label = 2;
                    // The mapped action reaches the Request only after that wait has finished.
                    if (request.emit(subAction, this, false, (byte) 0, 0F) == suspended) {
                        return suspended;
                    }
                // Reached after the emit, directly or on resume at label 2.
                default:
                    return Unit.INSTANCE;
            }
        }

        @Override
        public Object invoke(Object request, Object wrapper, Object completion) {
            // Each call builds a new Deliver from this one's subAction, so one instance can be
            // invoked for many Request and wrapper pairs, each with its own label.
            Deliver deliver = new Deliver(subAction, (Continuation) completion);
            deliver.request = (Request) request;
            deliver.wrapper = (SourceWrapper) wrapper;
            return deliver.invokeSuspend(Unit.INSTANCE);
        }
    }
}
