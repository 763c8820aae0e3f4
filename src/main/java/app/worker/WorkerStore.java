/*
 * Keeps one WorkerStore, made on the first getInstance() call; each WorkerStore stores what
 * RuntimeSession.getInstance() returns at construction as its state.
 */
package app.worker;

import app.runtime.RuntimeSession;

public class WorkerStore {
    public static WorkerStore instance;
    public RuntimeSession state = RuntimeSession.getInstance();

    // Lazily created shared instance
    public static WorkerStore getInstance() {
        if (instance == null) {
            instance = new WorkerStore();
        }
        return instance;
    }
}
