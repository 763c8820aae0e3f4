/*
 * obtain builds one Metrics on the first call, then keeps returning that object.
 */
package app.metrics;

public class Metrics {
    public static Metrics instance;

    // Lazily created shared instance
    public static Metrics obtain() {
        if (instance == null) {
            instance = new Metrics();
        }
        return instance;
    }
}
