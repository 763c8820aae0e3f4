/*
 * Holds resumeDispatch's progress while it is suspended: position keeps the resume point, valueA,
 * valueB and valueD keep saved values, and valueC takes the result it is resumed with.
 */
package app.pageload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Where Registry.resumeDispatch resumes after it suspended: its saved values and the point it goes on from
public final class RefreshTask extends ContinuationImpl {
    public int position;
    public Object valueA;
    public Object valueB;
    public Object valueC;
    public Object valueD;
    public final StateMachine.Registry registry;

    public RefreshTask(StateMachine.Registry registry, Continuation completion) {
        super(completion);
        this.registry = registry;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.valueC = result;
        // Sets the sign bit of position before re-entering resumeDispatch with null and zero
        // arguments and this object, the marker SessionController.load tests to tell a resumption
        // from a fresh call.
        this.position |= Integer.MIN_VALUE;
        return registry.resumeDispatch(null, this, 0L, (short) 0, (byte) 0);
    }
}
