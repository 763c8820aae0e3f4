/*
 * Subclasses supply accepts() and start(), and continues() picks its test by registry. With none
 * set, the effect goes on exactly while accepts() holds for the new state. With a registry, the
 * stage built from the starting state decides instead, so where the run began can change the
 * answer.
 */
package app.core;

import app.hexdecode.TaskRegistry;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

// A side effect of a machine's spec. app.worker.Probe runs it while the machine's state is one that
// accepts() accepts: start() is handed the flow of the actions dispatched while it runs and a
// function that reads the current state, and hands back the flow of the state changes
// (app.reflect.BaseChannel) that it makes; the machine stops it when continues() says no more.
public abstract class StateMachine {
    /**
     * Set on a run by its start(), as SubStateMachine does, so stream() can return that run's
     * actions; it stays null until then.
     */
    public Flow actions;
    // The registry the side effect was registered in, if any
    public TaskRegistry registry;

    public abstract boolean accepts(Object state);

    public abstract Flow start(Flow actions, Function0 state);

    // Whether the side effect, started in the state stateOnStart, may go on in the state
    public boolean continues(Object stateOnStart, Object state) {
        if (registry == null) {
            return accepts(state);
        }
        return registry.createStage(stateOnStart, '\0', (short) 0, 0L).test(state);
    }

    // The actions of the run this side effect belongs to
    public Flow stream(int tag) {
        return actions;
    }
}
