/*
 * Holds the app's machine and event channel and lets callers push actions into the machine with
 * load. load is a resumable coroutine step: a SuspendContinuation records the action and a label,
 * so the call can suspend inside the machine's emit and finish when resumed.
 */
package app.render;

import channel.EventSink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.worker.Launcher;

// The app's controller: it holds the app's machine (the listener whose states GameSessionJob renders),
// the channel that the rendered events go to, and load(), which hands an action to the machine.
public class SessionController {

    public final Launcher listener;
    public final EventSink channel;

    public SessionController(Launcher launcher) {
        this.listener = launcher;
        this.channel = new EventSink();
    }

    public static Launcher getListener(SessionController controller) {
        return controller.listener;
    }

    public static EventSink getChannel(SessionController controller) {
        return controller.channel;
    }

    // Dispatches an action to the machine; suspends while the machine takes it (resumed through SuspendContinuation)
    public final Object load(Object action, Continuation completion, float weight) {
        SuspendContinuation continuation;
        // A SuspendContinuation with the sign bit of its label set is this call being resumed; the
        // bit is cleared and the same object reused.
        if (completion instanceof SuspendContinuation
                && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (SuspendContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            // A fresh call wraps the caller's completion, so resuming later returns to the caller.
            continuation = new SuspendContinuation(this, completion);
        }
        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (continuation.label == 0) {
            ResultKt.throwOnFailure(result);
            // The action is saved on the continuation so it survives a suspension.
            continuation.saved = action;
            continuation.label = 1;
            // label is set to 1 before emit, so a resume lands in the second branch.
            if (listener.emit(action, continuation, false, (byte) 0, weight) == suspended) {
                return suspended;
            }
        } else if (continuation.label == 1) {
            // Resumed after emit: only a failure from the machine needs handling, and it is
            // rethrown.
            ResultKt.throwOnFailure(result);
        } else {
            // Any other label means the continuation was not produced by this method.
            throw new IllegalStateException();
        }
        return Unit.INSTANCE;
    }
}
