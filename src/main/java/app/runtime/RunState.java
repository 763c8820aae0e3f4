/*
 * Provides one shared RunState, built on the first getInstance call and reused afterwards.
 */
package app.runtime;

public class RunState {
    public static RunState instance;

    // Lazily created shared instance
    public static RunState getInstance() {
        if (instance == null) {
            instance = new RunState();
        }
        return instance;
    }
}
