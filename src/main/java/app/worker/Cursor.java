/*
 * Provides one lazily built app.worker Cursor, which is not the session.Cursor that Probe builds.
 */
package app.worker;

public class Cursor {
    public static Cursor instance;

    // Lazily created shared instance
    public static Cursor getInstance() {
        if (instance == null) {
            instance = new Cursor();
        }
        return instance;
    }

    public void advance() {
    }
}
