/*
 * Only stores one sub-machine registration and its registry in final fields. Unlike ActionTask,
 * its factory (callback) is a Function2 that takes the action as well as the state, and the class
 * input picks which actions start a new sub-machine.
 */
package app.hexdecode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

// A sub-machine started on each action of the class input: callback makes it from the action and the
// state, action maps the outer actions to its actions, secondCallback turns its states into state changes
// (see app.task.TaskEntry)
public final class InputTask {
    public final TaskRegistry registry;
    public final Function2 callback;
    public final KClass input;
    public final Function1 action;
    public final Function2 secondCallback;

    public InputTask(TaskRegistry registry, Function2 callback, KClass input, Function1 action, Function2 secondCallback) {
        this.registry = registry;
        this.callback = callback;
        this.input = input;
        this.action = action;
        this.secondCallback = secondCallback;
    }
}
