/*
 * Keeps one TaskState from getInstance(); its frame and context come from Pipeline.getInstance()
 * and SessionContext.getInstance(), looked up once when the TaskState is constructed.
 */
package task;

import app.decode.Pipeline;
import app.reflect.SessionContext;

public class TaskState {
    public static TaskState instance;
    public Pipeline frame = Pipeline.getInstance();
    public SessionContext context = SessionContext.getInstance();

    // Lazily created shared instance
    public static TaskState getInstance() {
        if (instance == null) {
            instance = new TaskState();
        }
        return instance;
    }
}
