/*
 * Provides one lazily built app.state StateManager, separate from app.runtime.StateManager;
 * obtain() returns that same instance, and SignalFactory keeps a field of this type.
 */
package app.state;

public class StateManager {
    public static StateManager instance;

    // Lazily created shared instance
    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    public static StateManager obtain() {
        return getInstance();
    }
}
