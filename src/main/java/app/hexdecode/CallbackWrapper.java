/*
 * Works as a Kotlin suspend lambda. invoke() makes a fresh step bound to the holder and starts it.
 * invokeSuspend() runs the callback once, with the holder's input state, and if the callback
 * suspends it returns the suspension marker so that the coroutine resumes it later.
 */
package app.hexdecode;

import engine.state.StateHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Runs an effect callback on the state's snapshot, then hands back no state change
public final class CallbackWrapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public int label;
    public StateHolder holder;

    public CallbackWrapper(Function2 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label 0 is the first entry and label 1 is the resume after the callback suspended; any
        // other label means a finished step was resumed again.
        if (label == 0) {
            // Rethrows any failure passed in by the resumer before doing any work.
            ResultKt.throwOnFailure(result);
            // Set before the call, so a step that suspends resumes in the label 1 branch.
            label = 1;
            Object outcome = callback.invoke(holder.getInputState(0L, 0, 0L), this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException();
        }
        // Reached both on a direct finish and after a resume; the callback's own result is
        // dropped.
        return holder.getEmpty((short) 0, (byte) 0, (short) 0);
    }

    @Override
    public final Object invoke(Object holder, Object continuation) {
        // A new step per call keeps label and holder separate for each invocation, so the same
        // wrapper can be invoked many times.
        CallbackWrapper step = new CallbackWrapper(callback, (Continuation) continuation);
        step.holder = (StateHolder) holder;
        return step.invokeSuspend(Unit.INSTANCE);
    }
}
