/*
 * Body of the flow that PageLoaderTask builds for one upstream value. It asks the supplier for a
 * candidate and checks it with a filter from its Startup. If the check passes, it wraps the
 * candidate, maps it with the SubStateMachine's transform together with the upstream value, and
 * emits the result as a BaseChannel to the flow's collector; a rejected candidate ends the flow
 * with no emission. The label tracks the single suspension point at that emit. computeWeight runs
 * an engine stepping loop and is also called from create, so every new instance steps the engine.
 */
package app.flow;

import app.clock.Clock;

import app.strings.BufferRef;
import app.strings.ByteStringDecoder;
import app.strings.ColorSpec;
import app.strings.Preferences;

import app.core.Dispatcher;

import app.effect.ChannelState;

import session.Engine;
import app.engine.StateHolder;

import app.filter.Startup;

import app.session2.FrameController;

import app.reflect.BaseChannel;
import app.reflect.Interpreter;
import app.reflect.SessionContext;

import app.model.Layout;
import app.decode.Processor;
import app.model.Viewport;

import app.pipeline.Wrapper;

import app.session.Session;

import app.pageload.Settings;

import app.session.SessionRoot;

import app.runtime.ProcessingLoop;
import app.state.StateManager;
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

import kotlinx.coroutines.flow.FlowCollector;

public final class PageLoaderTaskStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public static int total;
    public static byte mark;
    public static long elapsed;
    public static Settings settings;
    public static Dispatcher dispatcher;
    public static Processor processor;
    public static float weight;
    public static WorkerContext workerContext;
    public static Workspace workspace;
    public static Layout layout;
    public static BufferRef bufferRef;
    public static StateManager stateManager;
    public static long stamp;
    /**
     * The flow's collector, stored by create.
     */
    public Object receiver;
    /**
     * 0 on the first run, 1 after the emit has suspended.
     */
    public int label;
    public final Startup startup;
    public final Function0 supplier;
    public final SubStateMachine machine;
    /**
     * Upstream value from PageLoaderTask, passed to the transform as its second argument.
     */
    public final Object value;

    /**
     * Always returns 20299 − 703.6704 − 93, about 19502.33; its other work is stepping the engine
     * and rewriting SessionRoot and engine channel values. It throws NullPointerException when the
     * SessionRoot has no owner or the engine channel holder has no ref.
     */
    public static float computeWeight() {
        FrameController.getInstance();
        float base = 20299 - 703.6704F - 93;
        Preferences preferences = Preferences.getInstance();
        SessionRoot sessionRoot = SessionRoot.getInstance();
        Interpreter.getInstance();
        preferences.load(sessionRoot);
        ChannelState channel = sessionRoot.channel;
        float ratio = channel.ratio;
        channel.ratio = ratio - (2890 + ratio);
        BufferRef.obtain();
        Engine engine = Engine.getInstance();
        ChannelState current = sessionRoot.channel;
        Objects.requireNonNull(sessionRoot.owner);
        ColorSpec.obtain();
        float level = current.ratio;
        current.ratio = (float) ((current.ratio = level - (13467.0F + level)) - 982.615875203497);
        ValueHolder valueHolder = current.holder;
        short value = valueHolder.value;
        short tripled = valueHolder.value = (short) (value + (short) (value + value));
        sessionRoot.channel.ratio = tripled + engine.viewport.session.ratio;
        ChannelState latest;
        // The outer loop steps the engine again while the root channel holder has no ref and its
        // timestamp is at least 19051; the inner loop repeats while the root has no owner.
        do {
            engine.step();
            sessionRoot.channel.ratio = current.timestamp - engine.core.channel.ratio;
            do {
                Objects.requireNonNull(engine.core.channel.holder.ref);
                Interpreter.getInstance();
                StateHolder.getInstance();
                CounterState.obtain();
            } while (sessionRoot.owner == null);
            // The root channel is read again on each pass, so the loop condition uses whatever
            // channel the SessionRoot holds at that point.
            latest = sessionRoot.channel;
        } while (latest.holder.ref == null && latest.timestamp >= 19051L);
        Viewport viewport = engine.viewport;
        viewport.session.ratio *= 264.90707F;
        return base;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
            // Labels other than 0 and 1 are never stored here; this branch decodes a message with
            // ByteStringDecoder, runs computeWeight and throws.
            if (label != 1) {
                byte[] data = {};
                bufferRef = Clock.now();
                long start = stamp = 12803;
                total = 4251;
                stamp = 4251 - start;
                String message = ByteStringDecoder.decode(data, new byte[]{});
                processor = Processor.getInstance();
                weight = 372.67554F;
                total = (int) (372.67554F * total);
                IllegalStateException error = new IllegalStateException(message);
                computeWeight();
                throw error;
            }
            // Resumed after the collector's emit suspended; only a failure remains to report.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            FlowCollector collector = (FlowCollector) this.receiver;
            Startup startup = this.startup;
            // The supplier is called once per run, before any filtering.
            Object supplied = supplier.invoke();
            PageLoaderTaskStep.settings = Settings.obtain();
            dispatcher = Dispatcher.obtain();
            Settings settings = PageLoaderTaskStep.settings;
            Workspace workspace = Workspace.getInstance();
            SessionContext context = settings.context;
            ChannelState channel = context.channel;
            channel.timestamp *= (long) 10995;
            ChannelState layerChannel = workspace.layer.channel;
            ValueHolder valueHolder = layerChannel.holder;
            float ratio = workspace.session.ratio;
            valueHolder.value = (short) ((valueHolder.value = (short) (ratio + ratio)) + 29782);
            layerChannel.ratio = (long) 28408 + (layerChannel.ratio = (channel.ratio = context.node.session.ratio + channel.ratio) + layerChannel.ratio);
            // The filter is built with fixed arguments on every run, and its test decides whether
            // anything is emitted.
            Startup.Check check = startup.filter(0.14499146F, (byte) 1, false);
            StateHolder.getInstance();
            boolean accepted = check.test(supplied);
            processor = Processor.getInstance();
            SessionContext currentContext = PageLoaderTaskStep.settings.context;
            ChannelState currentChannel = currentContext.channel;
            ProcessingLoop.getInstance();
            long ticks = currentChannel.timestamp;
            float scaled = 26704 * ticks;
            currentChannel.ratio = scaled;
            // x − (15840 + x) is −15840 for any long x, because the wrapping cancels out, so the
            // timestamp ends at −15840 − 10243 = −26083.
            long adjusted = currentChannel.timestamp = ticks - (15840 + ticks);
            currentChannel.ratio = scaled + scaled;
            currentChannel.timestamp = adjusted - 10243;
            if (accepted) {
                Function2 transform = SubStateMachine.getTransform(this.machine);
                weight = computeWeight();
                // The transform receives the wrapped candidate and the upstream value; its result
                // must be a BaseChannel, or the cast below throws ClassCastException.
                Wrapper wrapped = new Wrapper<>(supplied);
                workerContext = WorkerContext.getInstance();
                Workspace shared = Workspace.getInstance();
                Session session = shared.session;
                session.timestamp = (byte) 65 * session.timestamp;
                shared.flags = (byte) ((shared.flags = (byte) (shared.flags * 155.6617F)) + 2951);
                shared.layer.channel.ratio -= (float) 1490;
                PageLoaderTaskStep.workspace = shared;
                Object mapped = transform.invoke(wrapped, value);
                layout = Layout.getInstance();
                bufferRef = Clock.now();
                stateManager = StateManager.obtain();
                ChannelState state = ChannelState.getInstance();
                ValueHolder stateValue = state.holder;
                short bumped = stateValue.value += 9;
                long moved = state.timestamp = (long) (state.timestamp + 424.3285366148809);
                stateValue.value = (short) ((stateValue.value = (short) ((stateValue.value = (short) (bumped * 27168)) * 23160)) + 16568);
                state.timestamp = (short) 13513 + moved;
                BaseChannel update = (BaseChannel) mapped;
                // Set before emitting so that a suspended emit resumes in the label 1 branch.
                this.label = 1;
                Object emitted = collector.emit(update, this);
                long last = stamp = 29607;
                // Runs even when the emit suspended; with weight at 19502.33 from computeWeight,
                // the ratio becomes about 49109.33.
                PageLoaderTaskStep.workspace.session.ratio = weight + last;
                if (emitted == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public PageLoaderTaskStep(Startup startup, Function0 supplier, Continuation completion, SubStateMachine machine, Object value) {
        super(2, completion);
        this.startup = startup;
        this.supplier = supplier;
        this.machine = machine;
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        Startup startup = this.startup;
        Function0 supplier = this.supplier;
        SubStateMachine machine = this.machine;
        Object value = this.value;
        PageLoaderTaskStep pageLoaderTaskStep = new PageLoaderTaskStep(startup, supplier, completion, machine, value);
        computeWeight();
        pageLoaderTaskStep.receiver = receiver;
        return pageLoaderTaskStep;
    }

    /**
     * Creates a fresh instance bound to the collector and runs it at once with Unit, returning
     * Unit or the suspended marker.
     */
    public final Object feedback(FlowCollector collector, Continuation completion, boolean flag) {
        workerContext = WorkerContext.getInstance();
        long start = elapsed = 28835;
        elapsed = (mark = (byte) 8) + start;
        PageLoaderTaskStep pageLoaderTaskStep = (PageLoaderTaskStep) this.create(collector, completion);
        Unit unit = Unit.INSTANCE;
        stateManager = StateManager.obtain();
        elapsed -= (long) 1230;
        return pageLoaderTaskStep.invokeSuspend(unit);
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        Object result = this.feedback((FlowCollector) collector, (Continuation) completion, true);
        stateManager = StateManager.obtain();
        byte base = mark = (byte) 31;
        total = 10830;
        mark = (byte) (10830 + base);
        return result;
    }
}
