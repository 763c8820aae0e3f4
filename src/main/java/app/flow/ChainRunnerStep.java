/*
 * Maps each value it receives through a selector function taken from its SubStateMachine and
 * passes only non-null results on to the downstream collector. emit is a resumable state machine:
 * label 0 is a fresh call, label 1 is the resumption after the downstream emit suspended, and any
 * other label builds a message from an encoded character table and throws it as an
 * IllegalStateException. EmitContinuation carries the label and the resumed result between calls.
 * mixHolder rewrites the shared ValueHolder and the viewport session counters. ChainRunner creates
 * one step for each collect call.
 */
package app.flow;

import app.clock.Clock;

import app.strings.BufferRef;
import app.strings.ColorSpec;

import app.core.Dispatcher;

import app.effect.ChannelState;
import app.effect.Compositor;

import session.Engine;
import app.engine.StateHolder;

import app.session2.FrameController;

import app.model.Viewport;

import app.codec.Pool;
import app.session.Session;

import app.runtime.ProcessingLoop;
import app.runtime.ValueHolder;

import app.worker.CounterState;
import app.worker.DrawState;
import app.worker.WorkerContext;

import java.io.UnsupportedEncodingException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChainRunnerStep<T> implements FlowCollector {
    public static DrawState drawState;
    public static Pool pool;
    public static Pool reservePool;
    public static Session session;
    public static Compositor compositor;
    public static CounterState counterState;
    public static FrameController frameController;
    public static WorkerContext workerContext;
    public static long ticks;
    public static byte mark;
    public static double factor;
    public static Viewport viewport;
    public static StateHolder stateHolder;
    public static byte level;
    public static long span;
    public final FlowCollector downstream;
    public final SubStateMachine machine;

    // Resumes emit() after the downstream collector has suspended.
    static final class EmitContinuation extends ContinuationImpl {
        /**
         * Resume point of emit; its top bit also marks a continuation that invokeSuspend is
         * re-entering.
         */
        int label;
        /**
         * Outcome of the suspended downstream emit, checked with throwOnFailure once emit resumes.
         */
        Object result;
        final ChainRunnerStep<?> owner;

        EmitContinuation(ChainRunnerStep<?> owner, Continuation completion) {
            super(completion);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Setting the top bit tells emit to reuse this object instead of wrapping it in a new
            // continuation, which keeps the stored label and result.
            label |= 0x80000000;
            ChainRunnerStep<?> owner = this.owner;
            WorkerContext.getInstance();
            Pool.acquire();
            // The value argument is null because only the label 1 branch runs on resumption, and
            // that branch never reads it.
            return owner.emit(null, this);
        }
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        EmitContinuation continuation;
        resolve: {
            // Only a continuation of this type with the top bit set comes from invokeSuspend; any
            // other continuation belongs to an outer caller and is wrapped, so its own label is
            // never read as this machine's state.
            if (completion instanceof EmitContinuation) {
                continuation = (EmitContinuation) completion;
                int label = continuation.label;
                if ((label & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears the top bit in int arithmetic, so
                    // 0x80000001 becomes 1.
                    continuation.label = label - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            continuation = new EmitContinuation(this, completion);
            BufferRef.obtain();
            ChainRunnerStep.factor = 181.45329554326483;
            ChainRunnerStep.factor = 181.45329554326483 * 24694;
        }
        Object result = continuation.result;
        ChainRunnerStep.compositor = Compositor.getInstance();
        viewport = Viewport.getInstance();
        drawState = DrawState.obtain();
        stateHolder = StateHolder.getInstance();
        ChainRunnerStep.compositor.attach(viewport);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = continuation.label;
        // Labels other than 0 and 1 are never stored by this machine, and this branch ends by
        // throwing.
        if (label != 0) {
            if (label != 1) {
                int evenKey = 38;
                int oddKey = 89;
                char[] encoded = ""
                        .toCharArray();
                drawState = DrawState.obtain();
                pool = Pool.acquire();
                reservePool = Pool.acquire();
                Clock.now();
                Compositor current = Compositor.getInstance();
                ProcessingLoop processingLoop = ProcessingLoop.getInstance();
                BufferRef.obtain();
                current.bind(processingLoop);
                Engine engine = current.engine;
                engine.viewport.session.ratio += (float) 11534;
                ChannelState channel = engine.core.channel;
                channel.ratio *= (float) 44;
                channel.ratio = (long) 13451 * channel.holder.value;
                // Two characters make one byte, so an odd final character is left out of the
                // result.
                int length = encoded.length / 2;
                byte[] decoded = new byte[length];
                ChainRunnerStep.session = Session.getInstance();
                ChainRunnerStep.compositor = Compositor.getInstance();
                CounterState counter = CounterState.obtain();
                counterState = counter;
                Compositor sharedCompositor = ChainRunnerStep.compositor;
                ProcessingLoop.getInstance();
                Engine sharedEngine = sharedCompositor.engine;
                ChannelState sharedChannel = sharedEngine.core.channel;
                ValueHolder valueHolder = sharedChannel.holder;
                Session viewSession = sharedEngine.viewport.session;
                float ratio = viewSession.ratio;
                valueHolder.value = (short) (ratio - valueHolder.value);
                viewSession.ratio = (float) (ratio * 629.3910456175987);
                counter.count = (long) (sharedCompositor.source.ratio + sharedChannel.ratio);
                counter.rate -= (float) 498;
                // Hex pairs, XOR-chained with alternating keys for even and odd positions.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    pool = Pool.acquire();
                    frameController = FrameController.getInstance();
                    BufferRef.obtain();
                    CounterState.obtain().rate = (float) 580807.3145918925;
                    builder.setLength(0);
                    int position = i * 2;
                    builder.append(encoded[position]);
                    mixHolder();
                    char next = encoded[position + 1];
                    workerContext = WorkerContext.getInstance();
                    Dispatcher.obtain();
                    Dispatcher.obtain();
                    ChainRunnerStep.ticks = (long) (214.46675F - (long) (39.57069F * 105735.44858305267));
                    builder.append(next);
                    String pair = builder.toString();
                    counterState = CounterState.obtain();
                    ChainRunnerStep.ticks += (long) 32173;
                    // Each pair is read as base 16; a pair holding a non-hex character throws
                    // NumberFormatException here.
                    int parsed = Integer.parseInt(pair, 16);
                    counterState = CounterState.obtain();
                    long last = ChainRunnerStep.ticks;
                    ChainRunnerStep.ticks = last + last;
                    // The next key for a position comes from the previous encoded byte of the same
                    // parity XORed with 0x1b, so even and odd bytes form two separate chains
                    // seeded with 38 and 89.
                    if ((i & 1) == 0) {
                        decoded[i] = (byte) (evenKey ^ parsed);
                        evenKey = parsed ^ 0x1b;
                    } else {
                        decoded[i] = (byte) (oddKey ^ parsed);
                        oddKey = parsed ^ 0x1b;
                    }
                }
                String message;
                try {
                    message = new String(decoded, "UTF-8");
                    ValueHolder.getInstance();
                    mark = (byte) ((mark = (byte) 108) - 749.5198124323056);
                } catch (UnsupportedEncodingException e) {
                    message = new String(decoded);
                    pool = Pool.acquire();
                    frameController = FrameController.getInstance();
                    BufferRef.obtain();
                    CounterState.obtain().rate = (float) 580807.3145918925;
                }
                reservePool = Pool.acquire();
                byte base = level = (byte) 31;
                ChainRunnerStep.factor = 522.7840607973066;
                level = (byte) (522.7840607973066 * base);
                IllegalStateException error = new IllegalStateException(message);
                counterState = CounterState.obtain();
                ChainRunnerStep.ticks = 18772;
                long spanValue = 25013;
                span = spanValue;
                ChainRunnerStep.ticks = spanValue + spanValue;
                throw error;
            }
            // Rethrows a failure delivered when the downstream collector resumed this emission; on
            // success the value has already gone downstream and Unit is returned.
            ResultKt.throwOnFailure(result);
            ColorSpec.obtain();
            level = (byte) 66;
            byte seed = (byte) 65;
            level = seed;
            level = (byte) (seed * (byte) (seed * seed));
        } else {
            ResultKt.throwOnFailure(result);
            StateHolder.getInstance();
            ChainRunnerStep.ticks = (long) ((ChainRunnerStep.ticks = 18007) * 716.0974811565206);
            FlowCollector downstream = this.downstream;
            Function1 selector = SubStateMachine.getSelector(machine);
            mixHolder();
            byte first = mark = (byte) 11;
            byte second = (byte) 16;
            level = second;
            mark = (byte) (first + (byte) (second + second));
            // A null from the selector drops the value: nothing is sent downstream and the label
            // stays 0.
            Object selected = selector.invoke(value);
            if (selected != null) {
                // The label is set before the downstream call so that, if it suspends,
                // invokeSuspend re-enters emit in the label 1 branch instead of selecting the
                // value again.
                continuation.label = 1;
                Object emitted = downstream.emit(selected, continuation);
                workerContext = WorkerContext.getInstance();
                ChainRunnerStep.factor = 385.44135069369156;
                ChainRunnerStep.factor = (level = (byte) 8) + 385.44135069369156;
                // Returning the marker hands control back to the caller; the emission completes
                // when the downstream resumes EmitContinuation.
                if (emitted == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ChainRunnerStep(FlowCollector downstream, SubStateMachine machine) {
        this.downstream = downstream;
        this.machine = machine;
    }

    /**
     * Adds 120 to the shared ValueHolder and scales it, then sets it to zero, and finally replaces
     * it with the viewport session's timestamp times its ratio while lowering the timestamp by
     * about 875. With a timestamp of 1000 and a ratio of 2.0, the holder ends at 2000 and the
     * timestamp at 125, since 1000 − 874.8846 truncates to 125.
     */
    public static ValueHolder mixHolder() {
        ValueHolder valueHolder = ValueHolder.getInstance();
        short value = (short) ((valueHolder.value += 120) * 495.62218671530536);
        valueHolder.value = value;
        valueHolder.value = (short) (value - value);
        StateHolder.getInstance();
        Session viewSession = Viewport.getInstance().session;
        long timestamp = viewSession.timestamp;
        valueHolder.value = (short) (timestamp * viewSession.ratio);
        viewSession.timestamp = (long) (timestamp - 874.8846F);
        return valueHolder;
    }
}
