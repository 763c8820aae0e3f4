/*
 * Keeps one lazily created SharedState; getInstance(), create() and instance() are three names for
 * the same call and return that object.
 */
package app.decode;

public class SharedState {
    public static SharedState instance;

    // Lazily created shared instance
    public static SharedState getInstance() {
        if (instance == null) {
            instance = new SharedState();
        }
        return instance;
    }

    public static SharedState create() {
        return getInstance();
    }

    public static SharedState instance() {
        return getInstance();
    }
}
