/*
 * Holds one sub-machine registration and its registry in final fields set once by the constructor,
 * and runs nothing itself. Its three functions match SubStateMachine's factory, selector and
 * transform in order and arity.
 */
package app.hexdecode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// A sub-machine started on entering the state block: action makes it from the state, secondAction maps
// the outer actions to its actions (null drops one), callback turns its states into state changes
// (see app.task.TaskEntry)
public final class ActionTask {
    public final TaskRegistry registry;
    public final Function1 action;
    public final Function1 secondAction;
    public final Function2 callback;

    public ActionTask(TaskRegistry registry, Function1 action, Function1 secondAction, Function2 callback) {
        this.registry = registry;
        this.action = action;
        this.secondAction = secondAction;
        this.callback = callback;
    }
}
