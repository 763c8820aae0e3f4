/*
 * The same check answers both filter() and accepts(). Each start() works on a fresh copy rather
 * than on this object, so several runs can proceed at once without sharing a sub-machine or
 * actions. The copy gets the registry, the outer actions and a sub-machine built from the current
 * state, and LoadFlow drives it inside a channelFlow. The static getters let other classes read a
 * copy's private fields.
 */
package app.flow;

import app.core.StateMachine;
import app.filter.Startup;
import app.worker.Probe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// A sub-machine run while in the states the check accepts (LoadFlow): on entering, the factory makes
// it from the state; the selector maps the outer actions to its actions (null drops one), and the
// transform turns each of its states into a state change of the outer machine.
public final class SubStateMachine extends StateMachine implements Startup {
    private final Startup.Check check;
    private final Function1 factory;
    private final Function1 selector;
    private final Function2 transform;
    /**
     * Null on the spec object itself; only the copies made by start() set it.
     */
    private Probe machine;

    public SubStateMachine(Startup.Check check, Function1 factory, Function1 selector, Function2 transform) {
        this.check = check;
        this.factory = factory;
        this.selector = selector;
        this.transform = transform;
    }

    public static Probe getSubMachine(SubStateMachine machine) {
        return machine.machine;
    }

    public static Function1 getSelector(SubStateMachine machine) {
        return machine.selector;
    }

    public static Function2 getTransform(SubStateMachine machine) {
        return machine.transform;
    }

    @Override
    public Startup.Check filter(float weight, byte flag, boolean enabled) {
        return check;
    }

    @Override
    public boolean accepts(Object state) {
        return check.test(state);
    }

    @Override
    public Flow start(Flow actions, Function0 state) {
        SubStateMachine run = new SubStateMachine(check, factory, selector, transform);
        run.registry = registry;
        run.actions = actions;
        // The state is read once, at start. The factory must return a Probe, or the cast throws
        // ClassCastException.
        run.machine = (Probe) factory.invoke(state.invoke());
        return FlowKt.channelFlow(new LoadFlow(run, state, null));
    }
}
