/*
 * Holds countEntries' progress while it is suspended: position keeps the resume point, input and
 * left keep saved values, and result takes the value it is resumed with.
 */
package app.pageload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Where Registry.countEntries resumes after it suspended: its saved values and the point it goes on from
public final class SaveTask extends ContinuationImpl {
    public int position;
    public Object result;
    public Object input;
    public Object left;
    public final StateMachine.Registry registry;

    public SaveTask(StateMachine.Registry registry, Continuation completion) {
        super(completion);
        this.registry = registry;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of position before re-entering countEntries with this object, the
        // marker SessionController.load tests to tell a resumption from a fresh call.
        this.position |= Integer.MIN_VALUE;
        return registry.countEntries(this, '\0', 0L, 0);
    }
}
