/*
 * Keeps one flow Registry, made on the first instance() call and reused afterwards.
 */
package flow;

public class Registry {
    public static Registry instance;

    // Lazily created shared instance
    public static Registry instance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }
}
