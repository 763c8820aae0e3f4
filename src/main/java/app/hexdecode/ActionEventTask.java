/*
 * Only holds, in final fields, one handler registration: its registry, the function that derives a
 * flow from the states, the Buffer policy for overlapping runs, and the handler; other code runs
 * it.
 */
package app.hexdecode;

import app.flow.Buffer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// A handler run on each value of the flow that action makes from the flow of states, collected while in
// the state block (see app.task.TaskEntry)
public final class ActionEventTask {
    public final TaskRegistry registry;
    public final Function1 action;
    public final Buffer event;
    public final Function3 handler;

    public ActionEventTask(TaskRegistry registry, Function1 action, Buffer event, Function3 handler) {
        this.registry = registry;
        this.action = action;
        this.event = event;
        this.handler = handler;
    }
}
