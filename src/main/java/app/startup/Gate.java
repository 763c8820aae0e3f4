/*
 * Adapts a Check into an app.core.StateMachine: accepts(state) forwards to the check, and open
 * returns that same check whatever its arguments; subclasses supply the rest.
 */
package app.startup;

import app.core.StateMachine;

// A side effect whose check says in which states it runs
public abstract class Gate extends StateMachine {
    private final Check check;

    public Gate(Check check) {
        this.check = check;
    }

    public Check open(float weight, byte flag, boolean enabled) {
        return check;
    }

    @Override
    public boolean accepts(Object state) {
        return check.test(state);
    }

    public interface Check {
        boolean test(Object state);
    }
}
