/*
 * Body of a producer coroutine that starts a page load and relays the resulting stream. On the
 * first run it creates a completion signal, runs the Interpreter on the current Session and
 * Workspace, launches a PageLoader in the same producer scope and suspends until the signal
 * completes. It then builds a stream from its SubStateMachine, wraps it in a ChainRunner and
 * collects it into a ChainCollector. The label field records which of these two suspension points
 * the coroutine resumes from. create, feedback and invoke make and start a fresh copy for each
 * producer scope.
 */
package app.flow;

import app.clock.Clock;

import app.strings.BufferRef;
import app.strings.ByteStringDecoder;

import app.core.ObjectHolder;
import app.core.StateMachine;

import session.Engine;
import app.engine.StateHolder;

import app.reflect.Interpreter;

import app.pipeline.Flags;
import app.pipeline.Pipeline;

import app.codec.Pool;
import app.session.Session;

import app.signal.SignalFactory;

import app.runtime.ProcessingLoop;
import app.runtime.ValueHolder;
import app.state.Workspace;

import app.worker.CounterState;
import app.worker.WorkerContext;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;

public final class LoadFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public static Engine engine;
    public static int tally;
    public static short pulse;
    public static int offset;
    public static long stamp;
    public static short shift;
    public static ProcessingLoop processingLoop;
    public static BufferRef bufferRef;
    public static int index;
    public static Interpreter interpreter;
    public static StateHolder stateHolder;
    public static double factor;
    public static Pool pool;
    public static Pool primaryPool;
    public static int total;
    public static Pool secondaryPool;
    public static Pipeline pipeline;
    /**
     * The ProducerScope this coroutine runs in, set by create before invokeSuspend first runs.
     */
    public Object receiver;
    /**
     * 0 before starting, 1 while waiting on the signal, 2 while the chained stream is being
     * collected.
     */
    public int label;
    public final SubStateMachine machine;
    public final Function0 supplier;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        processingLoop = ProcessingLoop.getInstance();
        bufferRef = BufferRef.obtain();
        mixSession();
        int label = this.label;
        // Label 2 means the chained collection has ended, so after the failure check the coroutine
        // returns Unit.
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    ResultKt.throwOnFailure(result);
                    engine = Engine.getInstance();
                    pulse = (short) 9692;
                    tally = 25034;
                    tally = 20398;
                    pulse = (short) (20398 - 20398);
                    return Unit.INSTANCE;
                }
                // Labels other than 0, 1 and 2 are never stored by this coroutine; this branch
                // builds a message with ByteStringDecoder and throws it.
                ValueHolder.getInstance();
                offset = 4425;
                long start = 32106;
                stamp = start;
                offset = (int) ((pulse = (short) 25521) + start);
                byte[] data = {};
                long next = start + 22905;
                stamp = next;
                stamp = next - next;
                String message = ByteStringDecoder.decode(data, new byte[]{});
                IllegalStateException error = new IllegalStateException(message);
                short seed = (short) 17287;
                pulse = seed;
                pulse = (short) (seed * (short) (seed + 18729));
                throw error;
            }
            secondaryPool = Pool.acquire();
            primaryPool = Pool.acquire();
            mixHolder();
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            processingLoop = ProcessingLoop.getInstance();
            index = 28943;
            index = 28943 + 3665;
            ProducerScope scope = (ProducerScope) this.receiver;
            // The job is handed to the PageLoader, whose start step completes it; the join below
            // waits for that.
            CompletableJob signal = SignalFactory.create(null, 1);
            LoadFlow.interpreter = Interpreter.getInstance();
            stateHolder = StateHolder.getInstance();
            Interpreter interpreter = LoadFlow.interpreter;
            double base = 25146 * (25062 * 0.0);
            WorkerContext.getInstance();
            Pipeline pipeline = Pipeline.getInstance();
            // Throws NullPointerException when no Interpreter instance is available, before
            // anything is launched.
            Objects.requireNonNull(interpreter);
            boolean[] flags = Flags.values;
            // Reading index 163 throws ArrayIndexOutOfBoundsException when Flags.values holds
            // fewer than 164 entries.
            boolean enabled = flags[163];
            pipeline.buffer = Clock.now();
            if (enabled && flags[7]) {
                while (enabled) {
                    // NaN is unequal to every value, so this test is always true and the loop
                    // exits on its first pass.
                    if (997.0852F != Double.NaN) {
                        break;
                    }
                }
            }
            interpreter.process(Session.getInstance(), Workspace.getInstance());
            double scaled = base * 541.6988091073955;
            factor = scaled - (scaled + scaled);
            SubStateMachine machine = this.machine;
            Function0 supplier = this.supplier;
            // The loader gets the same machine, supplier and producer scope, so its updates go
            // into the channel this coroutine produces to.
            PageLoader pageLoader = new PageLoader(machine, signal, supplier, scope, null);
            pool = Pool.acquire();
            primaryPool = Pool.acquire();
            mixHolder();
            // Launched without waiting, so the loader runs alongside the rest of this body.
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, pageLoader);
            Pipeline.getInstance();
            StateHolder.getInstance();
            CounterState counterState = CounterState.obtain();
            counterState.rate = (float) (counterState.rate + 569.7989300512877);
            // Set before joining so that a suspended join resumes in the label 1 branch, which
            // then falls through to building the chained stream.
            this.label = 1;
            // Wait until the loader has started collecting before reading the stream.
            Object joined = signal.join(this);
            total = 30663;
            total = 30663 * 24;
            if (joined == suspended) {
                return suspended;
            }
        }
        // Reached directly from label 0 when the join did not suspend, or from the label 1 branch
        // after resumption.
        StateMachine source = this.machine;
        primaryPool = Pool.acquire();
        LoadFlow.pipeline = Pipeline.getInstance();
        // The engine comes from the pool and is dereferenced a few lines below, so a null engine
        // throws NullPointerException there.
        engine = primaryPool.getEngine();
        Flow stream = source.stream(521);
        SubStateMachine chainMachine = this.machine;
        Flow chained = new ChainRunner(stream, chainMachine);
        secondaryPool = Pool.acquire();
        primaryPool = Pool.acquire();
        mixHolder();
        SubStateMachine collectorMachine = this.machine;
        secondaryPool = Pool.acquire();
        engine.core.channel.holder.value -= 17761;
        ChainCollector chainCollector = new ChainCollector(collectorMachine);
        // Set before collecting so that a suspended collection resumes in the label 2 branch.
        this.label = 2;
        factor = 215.6461535840324;
        tally = 32527;
        factor = 32527 + 215.6461535840324;
        if (chained.collect(chainCollector, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    public LoadFlow(SubStateMachine machine, Function0 supplier, Continuation completion) {
        super(2, completion);
        this.machine = machine;
        this.supplier = supplier;
    }

    /**
     * Replaces the session ratio with 53 plus the timestamp and scales the timestamp by about 421;
     * for a timestamp of 2, the ratio becomes 55 and the timestamp 842.
     */
    public static void mixSession() {
        Session session = Session.getInstance();
        float ratio = session.ratio;
        long timestamp = session.timestamp;
        session.ratio = ratio * (timestamp - (long) 27436 * 29454);
        session.ratio = (byte) 53 + timestamp;
        session.timestamp = (long) (timestamp * 421.0444938900929);
    }

    /**
     * First negates the shared holder value, since v − 2v is −v (5 becomes −5), then multiplies by
     * 32102 and adds a scaled copy, with each step wrapped to a short.
     */
    public static ValueHolder mixHolder() {
        ValueHolder valueHolder = ValueHolder.getInstance();
        short value = valueHolder.value;
        valueHolder.value = (short) (value - (short) (value + value));
        Pipeline.getInstance();
        short scaled = (short) (valueHolder.value * 32102);
        valueHolder.value = scaled;
        valueHolder.value = (short) (scaled + (short) (scaled * 648.324F));
        return valueHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SubStateMachine machine = this.machine;
        Function0 supplier = this.supplier;
        LoadFlow loadFlow = new LoadFlow(machine, supplier, completion);
        processingLoop = ProcessingLoop.getInstance();
        bufferRef = BufferRef.obtain();
        mixSession();
        loadFlow.receiver = value;
        return (Continuation<Unit>) (Continuation) loadFlow;
    }

    /**
     * Creates a fresh instance for the scope and runs it at once with Unit as its starting result;
     * the return value is either Unit or the suspended marker.
     */
    public final Object feedback(ProducerScope scope, Continuation completion, char marker) {
        Continuation<Unit> continuation = this.create(scope, completion);
        ObjectHolder.snapshot();
        short seed = (short) 4923;
        LoadFlow.shift = seed;
        LoadFlow.shift = (short) (seed + (short) (seed - seed));
        Object result = ((LoadFlow) (Object) continuation).invokeSuspend(Unit.INSTANCE);
        LoadFlow.shift = (short) (LoadFlow.shift + 517.5747219707745);
        return result;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Object result = this.feedback((ProducerScope) scope, (Continuation) completion, ')');
        offset = 21993;
        offset = 21993 - 3329;
        return result;
    }
}
