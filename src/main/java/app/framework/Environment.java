/*
 * Keeps one lazily created Environment with a timestamp and a ratio; subclasses such as Session
 * keep their own separate instance fields.
 */
package app.framework;

public class Environment {
    public static Environment instance;
    public long timestamp;
    public float ratio;

    // Lazily created shared instance
    public static Environment getInstance() {
        if (instance == null) {
            instance = new Environment();
        }
        return instance;
    }
}
