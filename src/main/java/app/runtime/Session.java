/*
 * Keeps one lazily built app.runtime Session whose profile and queue fields are both filled from
 * SessionManager.getInstance(), next to the shared TimeStats; enqueue accepts a DrawState.
 */
package app.runtime;

import app.codec.TimeStats;
import app.reflect.SessionManager;
import app.worker.DrawState;

public class Session {
    public static Session instance;
    public SessionManager profile = SessionManager.getInstance();
    public SessionManager queue = SessionManager.getInstance();
    public byte salt;
    public TimeStats timing = TimeStats.getInstance();

    // Lazily created shared instance
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public void enqueue(DrawState recorder) {
    }
}
