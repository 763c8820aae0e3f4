/*
 * Works as a Kotlin suspend lambda of two arguments plus a continuation. invoke() makes a new step
 * carrying the value and the state holder, then runs invokeSuspend(). That calls the handler with
 * the value and the holder's input state, then finishes with the holder's empty change.
 */
package app.hexdecode;

import engine.state.StateHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Runs an effect handler on the value and the state's snapshot, then hands back no state change
public class HandlerWrapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Function3 handler;
    public int label;
    public Object value;
    public StateHolder holder;

    public HandlerWrapper(Function3 handler, Continuation continuation) {
        super(3, continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label 0 runs the handler and label 1 is the resume after it suspended; any other label
        // means a finished step was resumed.
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call, so a suspended step resumes in the label 1 branch.
            label = 1;
            Object outcome = handler.invoke(value, holder.getInputState(0L, 0, 0L), this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // Returning the marker hands control back; the continuation later calls
                // invokeSuspend again with the handler's result.
                return outcome;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException();
        }
        // The handler's own result is discarded, and only the empty change goes back.
        return holder.getEmpty((short) 0, (byte) 0, (short) 0);
    }

    @Override
    public final Object invoke(Object value, Object holder, Object continuation) {
        // A fresh step per call keeps value, holder and label apart between concurrent
        // invocations.
        HandlerWrapper step = new HandlerWrapper(handler, (Continuation) continuation);
        step.value = value;
        step.holder = (StateHolder) holder;
        return step.invokeSuspend(Unit.INSTANCE);
    }
}
