/*
 * Implementations such as SubStateMachine return the same Check from filter() whatever the
 * arguments are.
 */
package app.filter;

// A side effect whose check says in which states it runs (app.flow.SubStateMachine)
public interface Startup {
    Check filter(float weight, byte flag, boolean enabled);

    interface Check {
        boolean test(Object state);
    }
}
