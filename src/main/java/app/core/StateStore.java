/*
 * Keeps one StateStore, made on the first getInstance() call and reused by later calls.
 */
package app.core;

public class StateStore {
    public static StateStore instance;

    // Lazily created shared instance
    public static StateStore getInstance() {
        if (instance == null) {
            instance = new StateStore();
        }
        return instance;
    }
}
