/*
 * Pairs a state predicate with a registered handler object as one immutable entry.
 * Probe.sideEffect reads key and task, tests the class of task to pick which kind of side effect
 * to build, and hands key to it as the check that decides in which states the side effect starts.
 */
package app.task;

import app.reflect.Decoder;

/*
 * One handler registered in a state block by TaskRegistry's add*Task methods;
 * MessageRouter.getListeners() lists these entries, in the order they were registered.
 *
 *   key  - the block's state predicate: key.test(state) is true while the machine's state belongs to
 *          the block (a Decoder.Predicate: RequestListener, BoundPredicate, MainThreadTask, ObjectFilter).
 *   task - the handler: one of app.hexdecode's tasks below. Each holds the TaskRegistry it was
 *          registered in (registry); registry.createStage(stateOnStart, ...).test(state) tells whether a
 *          handler started on stateOnStart may go on running in state (false: stop it).
 *
 * Handlers are kotlin suspend functions: FunctionN whose last argument is the Continuation. "holder" is an
 * engine.state.StateHolder around the current state; a handler hands back a state change (an
 * app.reflect.BaseChannel: app.decode.ValueHolder, a mutation, or holder.getEmpty() for no change).
 *
 *   InputEventTask  on an action:      input (KClass of the action), event (execution policy, app.flow.Buffer),
 *                                      handler (Function3: action, holder, continuation)
 *   CallbackTask    on entering:       callback (Function2: holder, continuation)
 *   TargetTask      collect a flow:    target (Flow), event (policy), handler (Function3: value, holder, continuation)
 *   ActionEventTask collect a flow made from the flow of states:
 *                                      action (Function1: Flow of states -> Flow), event (policy), handler (Function3)
 *   ActionTask      start a sub-machine on entering: action (Function1: state -> sub-machine),
 *                                      secondAction (Function1: action -> sub-action, or null to drop it),
 *                                      callback (Function2: holder, sub-state -> change)
 *   InputTask       start a sub-machine on an action: input (KClass of the action),
 *                                      callback (Function2: action, state -> sub-machine),
 *                                      action (Function1: action -> sub-action), secondCallback (Function2: holder, sub-state -> change)
 */
public final class TaskEntry<InputState, S, A> extends Decoder<InputState, S, A> {
    /**
     * Probe passes this as key::test to the side effects it builds, and OnEnter.accepts calls it
     * directly, so it is asked about states of any type the machine holds.
     */
    public final Key key;
    /**
     * Typed Object; Probe casts it to one of six task classes, and anything that is not one of the
     * first five is cast to InputTask, so any other type fails there with ClassCastException.
     */
    public final Object task;

    /**
     * Both references are stored unchecked. A null key throws NullPointerException when
     * Probe.sideEffect builds a side effect, since key::test needs a receiver, or at the first
     * accepts call for an entering handler.
     */
    public TaskEntry(Key key, Object task) {
        this.key = key;
        this.task = task;
    }

    // A state predicate
    public interface Key {
        boolean test(Object state);
    }
}
