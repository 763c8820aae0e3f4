/*
 * Holds registerEntry's progress while it is suspended: flags keeps the resume point, valueA to
 * valueF keep saved values, and valueG takes the result it is resumed with.
 */
package app.pageload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Where Registry.registerEntry resumes after it suspended: its saved values and the point it goes on from
public final class LoadTask extends ContinuationImpl {
    public int flags;
    public Object valueA;
    public Object valueB;
    public Object valueC;
    public Object valueD;
    public Object valueE;
    public Object valueF;
    public Object valueG;
    public final StateMachine.Registry registry;

    public LoadTask(StateMachine.Registry registry, Continuation completion) {
        super(completion);
        this.registry = registry;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.valueG = result;
        // Sets the sign bit of flags before calling registerEntry again with null and zero
        // arguments and this object, the same marker SessionController.load tests to tell a
        // resumption from a fresh call.
        this.flags |= Integer.MIN_VALUE;
        return registry.registerEntry(null, null, null, null, this, 0L, 0, false);
    }
}
