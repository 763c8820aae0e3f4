/*
 * Holds only Builder, a one-method state test that a lambda can implement.
 */
package app.startup;

public final class StartupFactory {
    // The check of the states in which a sub-machine may be started
    public interface Builder<S> {
        boolean test(Object state);
    }
}
