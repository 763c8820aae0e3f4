/*
 * Holds one handler registration in final fields: its registry, the action class that selects
 * actions, the Buffer policy for overlapping runs, and the handler; it runs nothing itself.
 */
package app.hexdecode;

import app.flow.Buffer;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

// A handler run on each action of the class input while in the state block (see app.task.TaskEntry)
public final class InputEventTask {
    public final TaskRegistry registry;
    public final KClass input;
    public final Buffer event;
    public final Function3 handler;

    public InputEventTask(TaskRegistry registry, KClass input, Buffer event, Function3 handler) {
        this.registry = registry;
        this.input = input;
        this.event = event;
        this.handler = handler;
    }
}
