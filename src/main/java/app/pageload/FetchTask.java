/*
 * Holds removeEntry's progress while it is suspended: position keeps the resume point, valueA to
 * valueC keep saved values, and valueD takes the result it is resumed with.
 */
package app.pageload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Where Registry.removeEntry resumes after it suspended: its saved values and the point it goes on from
public final class FetchTask extends ContinuationImpl {
    public int position;
    public Object valueA;
    public Object valueB;
    public Object valueC;
    public Object valueD;
    public final StateMachine.Registry registry;

    public FetchTask(StateMachine.Registry registry, Continuation completion) {
        super(completion);
        this.registry = registry;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.valueD = result;
        // Sets the sign bit of position before re-entering removeEntry with this object, the same
        // marker SessionController.load tests to tell a resumption from a fresh call.
        this.position |= Integer.MIN_VALUE;
        return registry.removeEntry(null, this, 0, 0L);
    }
}
