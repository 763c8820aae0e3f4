/*
 * Keeps one StateHolder, created on the first getInstance() call and reused by later calls.
 */
package app.engine;

public class StateHolder {
    public static StateHolder instance;

    // Lazily created shared instance
    public static StateHolder getInstance() {
        if (instance == null) {
            instance = new StateHolder();
        }
        return instance;
    }
}
