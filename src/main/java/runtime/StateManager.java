/*
 * Keeps one runtime StateManager, apart from the one in records, made on the first instance()
 * call.
 */
package runtime;

public class StateManager {
    public static StateManager instance;

    // Lazily created shared instance
    public static StateManager instance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }
}
