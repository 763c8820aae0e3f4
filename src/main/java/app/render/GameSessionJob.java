/*
 * Runs as a two-argument Kotlin suspend lambda: invoke builds a fresh job through create and
 * starts its state machine with invokeSuspend. On the first step the job builds a Flow from the
 * render scope and the owner's listener, then collects it with a SuspendStep that sends into the
 * owner's channel; if collection suspends, label 1 records where to resume. Along the way it
 * stores singleton references in static fields and adjusts host counters, so every job instance
 * writes to the same shared state.
 */
package app.render;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import core.Host;
import core.Registry;

import metrics.Sampler;

import runtime.Cell;

import scope.RenderScope;

import session.StateHolder;

import app.strings.ColorSpec;

import app.session.StringDecoder;

public final class GameSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public static StateHolder resultState;
    public static Registry sharedA;
    public static Sampler sharedC;
    public static Registry sharedB;
    public static byte seed;
    public static double scaleA;
    public static double scaleB;
    /**
     * State-machine position: 0 before the first run, 1 once collection has been started.
     */
    public int label;
    public final RenderScope frame;
    public final SessionController owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invocation gets its own job carrying the same render scope and owner; the host
        // counter changes below happen on every create.
        RenderScope frame = this.frame;
        SessionController owner = this.owner;
        GameSessionJob job = new GameSessionJob(frame, owner, completion);
        ColorSpec.create();
        Counters counters = Host.getInstance().counters;
        Cell cell = counters.cell;
        short cellValue = cell.value;
        // Each step narrows to 16 bits; starting from a cell value of 0, first and second stay 0
        // and third becomes -28736.
        short first = cell.value = (short) (cellValue * (short) (cellValue - 920.5164F));
        long elapsed = (long) (counters.elapsed - 539.9957F);
        counters.elapsed = elapsed;
        short second = cell.value = (short) (first * 29396);
        counters.weight = (int) (22614 * 847.9564F) - (counters.weight += (float) 28199);
        short third = (short) (second - 28736);
        cell.value = third;
        // elapsed is first lowered by about 540 and then doubled.
        counters.elapsed = elapsed + elapsed;
        cell.value = (short) (third + (short) (third * 802.83875F));
        return (Continuation<Unit>) (Continuation) job;
    }

    public GameSessionJob(RenderScope frame, SessionController owner, Continuation completion) {
        super(2, completion);
        this.frame = frame;
        this.owner = owner;
    }

    public static byte computeSeed() {
        // Constant result: the double is truncated to -6414930 and then narrowed to a byte, giving
        // -82.
        return (byte) (513.3469479376595 - 101 + 843.8686F - (long) 313 * 20499);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
            // Any label other than 0 or 1 means an invalid resume and throws
            // IllegalStateException.
            if (label != 1) {
                String message = StringDecoder.decode("");
                StateHolder.getInstance();
                seed = (byte) ((seed = (byte) 67) + 415.62427F);
                throw new IllegalStateException(message);
            }
            // Resumed after collection suspended: throwOnFailure rethrows if the collection
            // failed, otherwise the job completes with Unit.
            ResultKt.throwOnFailure(result);
            StateHolder.getInstance();
            scaleB = 841.4687300437338;
            scaleB = 841.4687300437338 - 841.4687300437338;
        } else {
            ResultKt.throwOnFailure(result);
            resultState = StateHolder.getInstance();
            sharedB = Registry.getInstance();
            sharedC = Sampler.getInstance();
            seed = computeSeed();
            RenderScope frame = this.frame;
            var source = SessionController.getListener(this.owner);
            ColorSpec.create();
            // Compound assignments narrow back to byte: -82 times 8732 wraps to 8, the addition
            // below gives 20, and the later scaling by about 355.38 gives 7107, which wraps to
            // -61.
            seed *= 8732;
            Flow flow = frame.flow(source, 0.33779663F, (short) 685, '\\');
            resultState = StateHolder.getInstance();
            seed += 12;
            SessionController owner = this.owner;
            RenderScope stepFrame = this.frame;
            StateHolder.getInstance();
            scaleA = 355.37836631630637;
            seed = (byte) (seed * 355.37836631630637);
            SuspendStep step = new SuspendStep(owner, stepFrame);
            // Set before collect so that a resume after suspension takes the label 1 branch.
            this.label = 1;
            Object collected = flow.collect(step, this);
            // scaleA is doubled whether or not collection suspended.
            double scale = scaleA;
            scaleA = scale + scale;
            if (collected == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }

    public final Object invokeInternal(CoroutineScope scope, Continuation completion, int tag, short ratio, byte arg) {
        Continuation<Unit> continuation = create(scope, completion);
        resultState = StateHolder.getInstance();
        sharedA = Registry.getInstance();
        sharedC = Sampler.getInstance();
        // The new job runs its first step with Unit as the initial result.
        return ((GameSessionJob) (Object) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return invokeInternal((CoroutineScope) scope, (Continuation) completion, 206, (short) 831, (byte) 51);
    }
}
