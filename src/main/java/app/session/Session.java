/*
 * Provides one lazily built app.session Session holding a ratio and a timestamp, both zero until
 * set; obtain() returns that same instance.
 */
package app.session;

public class Session {
    public static Session instance;
    public float ratio;
    public long timestamp;

    // Lazily created shared instance
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public static Session obtain() {
        return getInstance();
    }
}
