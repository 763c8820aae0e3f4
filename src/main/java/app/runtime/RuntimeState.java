/*
 * Holds one lazily built RuntimeState owning its own TaskGroup; obtain() defers to getInstance, so
 * both return the same object.
 */
package app.runtime;

import app.task.TaskGroup;

public class RuntimeState {
    public static RuntimeState instance;
    public TaskGroup group = new TaskGroup();

    // Lazily created shared instance
    public static RuntimeState getInstance() {
        if (instance == null) {
            instance = new RuntimeState();
        }
        return instance;
    }

    public static RuntimeState obtain() {
        return getInstance();
    }
}
