/*
 * Keeps one Stage, made by the first getInstance() call and returned by every later call.
 */
package engine.state;

public class Stage {
    public static Stage instance;

    // Lazily created shared instance
    public static Stage getInstance() {
        if (instance == null) {
            instance = new Stage();
        }
        return instance;
    }
}
