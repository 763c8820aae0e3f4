/*
 * Provides a suspendable flow body that gets one value from its owning SourceLoader's producer and
 * emits it to the flow collector. The producer is started with the loader's initial value wrapped
 * in a Box. invokeSuspend works as a resumable state machine: state 0 calls the producer, state 1
 * resumes after the producer suspended, and state 2 resumes after emit suspended. create makes a
 * fresh task per collection, with the collector held in pending. invoke reaches that task through
 * runSuspend. Static fields written along the way are shared by every instance.
 */
package app.state;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import loading.LoaderState;

import kotlin.jvm.functions.Function2;

import app.worker.WorkerContext;

import app.reflect.Interpreter;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import cache.CacheState;

import tasks.Box;
import tasks.TaskBoard;

import codec.Meter;
import codec.Monitor;

import chunks.ChunkState;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import runtime.Counter;

import metrics.Metrics;
import metrics.Stats;

import flow.Registry;

import strings.StringDecoder;
import strings.TextCache;

import kotlin.coroutines.Continuation;

public final class ResumableTask
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public int state;
    public Object pending;
    public final SourceLoader owner;

    /**
     * obj is whatever the previous suspension point delivered; throwOnFailure rethrows it if that
     * step failed. A state other than 0, 1 or 2 ends in an IllegalStateException.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.state;
        FlowCollector callback;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ResultKt.throwOnFailure(obj);
                    Monitor.instance();
                    byte start = (byte) 114;
                    ResumableTask.flagB = start;
                    ResumableTask.flagB = (byte) (start - (byte) (start * 726.2759136105103));
                    return Unit.INSTANCE;
                }
                Monitor.instance();
                ResumableTask.flagB = (byte) ((ResumableTask.flagB = (byte) 2) * 7686);
                String message = StringDecoder.decode(-2753392940205215149L);
                IllegalStateException exception = new IllegalStateException(message);
                byte start = ResumableTask.flagB = (byte) 113;
                ResumableTask.weight = 913.0363F;
                ResumableTask.flagB = (byte) (913.0363F * start);
                throw exception;
            }
            // State 1 means the producer suspended earlier, so obj now holds its value. The
            // collector is restored from pending before falling through to emit.
            callback = (FlowCollector) this.pending;
            ResultKt.throwOnFailure(obj);
            byte start = ResumableTask.flagA = (byte) 56;
            ResumableTask.weight = 700.3109F;
            ResumableTask.flagA = (byte) (700.3109F + start);
        } else {
            // State 0 is the first entry, where the collector was placed in pending by create.
            ResultKt.throwOnFailure(obj);

            callback = (FlowCollector) this.pending;
            Function2 producer = SourceLoader.producerOf(this.owner);
            Object initial = SourceLoader.initialOf(this.owner);
            ResumableTask.monitor = Monitor.instance();
            ResumableTask.session = Interpreter.instance();
            Counter.instance().count += 1277590;
            Box box = new Box<>(initial);
            ResumableTask.chunk = ChunkState.instance();
            Registry.instance();

            Metrics.instance().speed -= (float) 27413;
            // pending and state must be saved before calling the producer. If the producer
            // suspends, this method is re-entered in state 1 and needs the collector back from
            // pending.
            this.pending = callback;
            this.state = 1;

            obj = producer.invoke(box, this);

            ResumableTask.scheduler = TaskBoard.instance();

            ResumableTask.retries = 13490;
            ResumableTask.retries = 13490 * (ResumableTask.flagA = (byte) 57);
            // On suspension the marker is returned at once; the producer's value arrives later as
            // obj in state 1.
            if (obj == suspended) {
                return suspended;
            }
        }
        // Clearing pending and switching to state 2 before emit means a suspended emit resumes
        // into the branch that only returns Unit.
        this.pending = null;
        this.state = 2;
        Object emitted = callback.emit(obj, this);
        ResumableTask.flagB = (byte) ((ResumableTask.flagB = (byte) 31) * 348.11407F);
        if (emitted == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a new task bound to the collector and continuation through create, then runs it
     * immediately, passing Unit as the initial result.
     */
    public final Object runSuspend(FlowCollector emitter, Continuation callback, float f, int i) {
        Continuation<Unit> created = create(emitter, callback);
        TextCache.refresh();
        WorkerContext.instance();
        Registry.instance();
        return ((ResumableTask) (Object) created).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object emitter, Object callback) {
        Object obj = runSuspend((FlowCollector) emitter, (Continuation) callback, 0.027569056F, 187);

        ResumableTask.cacheState = CacheState.instance();
        ResumableTask.loader = LoaderState.instance();
        ResumableTask.scheduler = TaskBoard.instance();

        CacheState cache = ResumableTask.cacheState;
        LoaderState loaderState = ResumableTask.loader;
        byte b = (byte) 47;
        Stats stats = cache.primary.stats;
        Counter counter = stats.counter;
        short count = counter.count;
        counter.count = (short) (count * (short) (count * 27));
        Stats loaderStats = loaderState.stats;
        Meter meter = cache.frame.meter;
        long total = meter.total;
        loaderStats.total = (byte) 92 * total;
        stats.total = (stats.total = (long) ((stats.total -= (long) 37) * 888.0292F)) - 116;
        meter.total = 20067 * total + total;
        stats.level = loaderStats.total + stats.level;
        loaderStats.level += (float) 32;
        loaderStats.counter.count = (short) ((short) 2293 * b);
        ResumableTask.phase = b;
        return obj;
    }

    /**
     * Arity 2 matches the Function2 shape: a collector plus the continuation.
     */
    public ResumableTask(SourceLoader sourceLoader, Continuation callback) {
        super(2, callback);
        this.owner = sourceLoader;
    }

    /**
     * Each call yields a separate task for the same owner with obj stored as the collector. This
     * keeps two collections of one flow from sharing state or pending.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> callback) {
        SourceLoader owner = this.owner;
        ResumableTask resumableTask = new ResumableTask(owner, callback);
        ResumableTask.phase = (byte) ((ResumableTask.phase = (byte) 6) * 582.868F);
        resumableTask.pending = obj;
        return (Continuation<Unit>) (Continuation) resumableTask;
    }

    /**
     * Shared by all instances; the value that invokeSuspend returns does not depend on any of
     * them.
     */
    public static byte flagB = 0;
    public static byte flagA = 0;
    public static CacheState cacheState = null;
    public static LoaderState loader = null;
    public static TaskBoard scheduler = null;
    public static int retries = 0;
    public static Interpreter session = null;
    public static ChunkState chunk = null;
    public static Monitor monitor = null;
    public static byte phase = 0;
    public static float weight = 0.0f;
}
