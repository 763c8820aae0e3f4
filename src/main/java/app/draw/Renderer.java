/*
 * Keeps one lazily created shared Renderer; its flush() has an empty body and does nothing.
 */
package app.draw;

public class Renderer {
    public static Renderer instance;

    // Lazily created shared instance
    public static Renderer getInstance() {
        if (instance == null) {
            instance = new Renderer();
        }
        return instance;
    }

    public void flush() {
    }
}
