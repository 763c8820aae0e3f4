/*
 * Runs a three-argument suspending job as a small state machine. invoke hands its arguments to
 * spawn, which builds a fresh job on the same Launcher, adjusts the shared EffectState and starts
 * the job with Unit. On its first pass, invokeSuspend records state 1 and calls Launcher.invoke.
 * If that call suspends, the caller gets the suspension marker, and a later resume re-enters at
 * state 1, which updates EffectState and finishes with EmptyContext.INSTANCE. Any other state
 * throws, and the static fields keep the last values these passes wrote.
 */
package app.worker;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.ResultKt;

import app.core.CoreState;
import app.core.Event;
import app.runtime.ValueHolder;
import app.runtime.EmptyContext;
import app.render.EffectState;
import app.reflect.SessionManager;
import app.session2.FrameController;
import app.strings.ByteStringDecoder;
import app.strings.ColorSpec;
import engine.state.StateStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FetchJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public static short lastCode;
    public static long lastTime;
    public static byte lastFlag;
    public int state;
    /**
     * Launcher shared by every job that spawn creates; invokeSuspend passes it to Launcher.invoke.
     */
    public final Launcher context;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int current = this.state;
        if (current != 0) {
            if (current != 1) {
                // no resume point other than 0 and 1 exists
                byte[] bs = {};
                MainThreadTask task = MainThreadTask.getInstance();
                ColorSpec.create();
                short value = ValueHolder.getInstance().value;
                task.counter *= 32450L;
                // The product 98 × 621.408 ≈ 60897.99 is truncated, so counter becomes 60897
                // before level is reduced by it.
                long reset = task.counter = (long) ((byte) 98 * 621.4081059413022);
                task.level = value * (task.level -= (float) reset);
                CoreState.getInstance();
                task.level += 22267.0F;
                // Stores 3720 × 15625 = 58,125,000.
                lastTime = (lastTime = 3720) * 15625;
                throw new IllegalStateException(ByteStringDecoder.decode(bs, new byte[]{}));
            } else {
                // Resuming after Launcher.invoke suspended: a failed result is rethrown here
                // before any state changes.
                ResultKt.throwOnFailure(result);
                FrameController.getInstance();
                EffectState effect = EffectState.getInstance();
                effect.counter *= 4688L;
                ValueHolder holder = effect.channel;
                short value = holder.value;
                long doubled = (value + value);
                effect.counter = doubled;
                float gain = effect.gain = doubled - effect.gain;
                holder.value = (short) (value + 69);
                // The int square is narrowed to short; for example, value 200 gives doubled 400, a
                // square of 160000 and a stored 28928.
                holder.value = (short) (doubled * doubled);
                effect.gain = gain + 3;
                return EmptyContext.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure(result);
            SessionManager.getInstance();
            lastCode = 30606;
            lastCode += 84;
            Launcher launcher = this.context;
            // State must be set before the call, because if Launcher.invoke suspends, the
            // continuation later resumes through branch 1.
            this.state = 1;
            Object outcome = Launcher.invoke(launcher, this);
            lastFlag = 68;
            // The compound assignment narrows back to byte: 68 × 501.93 ≈ 34131, and 34131 mod 256
            // leaves lastFlag at 83.
            lastFlag *= 501.92778887711097;
            // The marker is passed up unchanged so the caller also suspends; a direct result
            // completes the job with EmptyContext.INSTANCE.
            return (outcome == suspended) ? suspended : EmptyContext.INSTANCE;
        }
    }

    public final Object spawn(Event event, StateStream stream, Continuation continuation, long token) {
        Launcher launcher = this.context;
        // Each call starts a new job rather than reusing this one, so its state begins at 0.
        FetchJob job = new FetchJob(launcher, continuation);
        CoreState coreState = CoreState.getInstance();
        EffectState effect = coreState.state.effect;
        float gain = effect.gain;
        float squared = gain * gain;
        effect.gain = squared;
        ValueHolder holder = effect.channel;
        short value = holder.value;
        holder.value = (short)(value * (short)(value + 32183));
        effect.counter *= 459L;
        holder.value = (short)(coreState.cache.effect.counter + squared);
        effect.gain = (float) (squared + 151.42342875964064);
        // Runs the new job's first pass synchronously; the result is either the suspension marker
        // or EmptyContext.INSTANCE.
        Object outcome = job.invokeSuspend(Unit.INSTANCE);
        WorkerContext.getInstance();
        lastCode = 5505;
        lastTime = 4703;
        return outcome;
    }

    /**
     * Arity 3 matches the three arguments that invoke accepts.
     */
    public FetchJob(Launcher launcher, Continuation<? super FetchJob> continuation) {
        super(3, (Continuation) continuation);
        this.context = launcher;
    }

    @Override
    public Object invoke(Object event, Object stream, Object continuation) {
        // Casts the three arguments and forwards them to spawn with a fixed token.
        return this.spawn((Event) event, (StateStream) stream, (Continuation) continuation, 8558267842888663170L);
    }
}
