/*
 * Holds one handler registration in final fields: its registry, the flow to collect, the Buffer
 * policy for overlapping handler runs, and the handler; it runs nothing itself.
 */
package app.hexdecode;

import app.flow.Buffer;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;

// A handler run on each value of the flow target, collected while in the state block (see app.task.TaskEntry)
public final class TargetTask {
    public final TaskRegistry registry;
    public final Flow target;
    public final Buffer event;
    public final Function3 handler;

    public TargetTask(TaskRegistry registry, Flow target, Buffer event, Function3 handler) {
        this.registry = registry;
        this.target = target;
        this.event = event;
        this.handler = handler;
    }
}
