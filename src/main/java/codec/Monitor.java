/*
 * Keeps one Monitor from instance(); every Monitor, shared or built directly as CacheState does,
 * owns its own Meter.
 */
package codec;

public class Monitor {
    public static Monitor instance;
    public final Meter meter = new Meter();

    // Lazily created shared instance
    public static Monitor instance() {
        if (instance == null) {
            instance = new Monitor();
        }
        return instance;
    }
}
