/*
 * Keeps one Metrics from instance(), holding a mutable speed and elapsed time that start at zero.
 */
package metrics;

public class Metrics {
    public static Metrics instance;
    public float speed;
    public long elapsed;

    // Lazily created shared instance
    public static Metrics instance() {
        if (instance == null) {
            instance = new Metrics();
        }
        return instance;
    }
}
