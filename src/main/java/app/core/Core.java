/*
 * Keeps one Core, created on the first obtain() call and returned by every later call.
 */
package app.core;

public class Core {
    public static Core instance;

    // Lazily created shared instance
    public static Core obtain() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }
}
