/*
 * Keeps one WorkerState, made on the first getInstance() call; each WorkerState stores whatever
 * SessionManager.getInstance() returns at construction as its context.
 */
package app.worker;

import app.reflect.SessionManager;

public class WorkerState {
    public static WorkerState instance;
    public SessionManager context = SessionManager.getInstance();

    // Lazily created shared instance
    public static WorkerState getInstance() {
        if (instance == null) {
            instance = new WorkerState();
        }
        return instance;
    }
}
