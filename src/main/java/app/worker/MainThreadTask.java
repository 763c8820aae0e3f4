/*
 * Keeps one shared task object, created on first request, and hands out sessions from
 * GameSession.getInstance().
 */
package app.worker;

import app.render.GameSession;
import session.Engine;

public class MainThreadTask {
    /**
     * Stays null until the first getInstance call creates it.
     */
    public static MainThreadTask instance;
    public long counter;
    public float level;

    // Lazily created shared instance
    public static MainThreadTask getInstance() {
        if (instance == null) {
            instance = new MainThreadTask();
        }
        return instance;
    }

    public GameSession openSession(EventContext context, Engine engine) {
        // Returns GameSession.getInstance() whatever context and engine are passed.
        return GameSession.getInstance();
    }
}
