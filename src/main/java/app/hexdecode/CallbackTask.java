/*
 * Holds a registry and its entry callback in final fields; running the callback is left to
 * whatever reads it.
 */
package app.hexdecode;

import kotlin.jvm.functions.Function2;

// A handler run once on entering the state block (see app.task.TaskEntry)
public final class CallbackTask {
    public final TaskRegistry registry;
    public final Function2 callback;

    public CallbackTask(TaskRegistry registry, Function2 callback) {
        this.registry = registry;
        this.callback = callback;
    }
}
