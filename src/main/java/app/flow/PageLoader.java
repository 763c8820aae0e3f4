/*
 * Coroutine launched by LoadFlow that turns a Probe's flow into updates sent to the producer
 * scope. It builds the source flow from the SubStateMachine's Probe and adds a PageLoaderStep as
 * its start action, so the shared signal completes when collection begins. Each source value is
 * mapped through a PageLoaderTask with flatMapLatest, and the result is collected into a
 * PageLoaderCollector bound to the scope. The label separates the first run from the resumption
 * after that collection suspends, and adjustWorkspace and adjustCache rewrite shared Workspace and
 * Settings counters along the way.
 */
package app.flow;

import app.clock.Clock;

import app.strings.BufferRef;
import app.strings.Preferences;

import app.core.Dispatcher;

import app.effect.ChannelState;

import app.reflect.SessionContext;

import app.pipeline.Pipeline;

import app.codec.Pool;
import app.session.Session;

import app.pageload.Settings;

import app.session.StringDecoder;

import app.state.Workspace;

import app.worker.Probe;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public static long elapsed;
    public static int total;
    public static Pool pool;
    public static Workspace workspace;
    public static BufferRef bufferRef;
    public static Pipeline pipeline;
    public static Settings settings;
    public static float weight;
    public static byte mark;
    public static float scale;
    public static BufferRef clockRef;
    public static Settings cachedSettings;
    public static Preferences preferences;
    /**
     * 0 on the first run, 1 after the final collection has suspended.
     */
    public int label;
    public final SubStateMachine machine;
    public final CompletableJob signal;
    public final Function0 supplier;
    public final ProducerScope scope;

    /**
     * Adjusts the workspace flags and its layer channel timestamp, then throws
     * NullPointerException for a null pool after those writes have already happened. The loop
     * returns on its first pass because no value equals NaN.
     */
    public static Workspace adjustWorkspace(Pool pool, Workspace workspace) {
        workspace.flags = (byte) ((workspace.flags = (byte) ((workspace.flags = (byte) (workspace.flags - 167.99962F)) - workspace.session.timestamp)) + 6392);
        ChannelState channel = workspace.layer.channel;
        channel.timestamp = (long) ((channel.timestamp = (long) (channel.timestamp - 21.410024726519982)) - 112.047195F);
        Objects.requireNonNull(pool);
        Dispatcher.obtain();
        Dispatcher.obtain();
        while (true) {
            if (17582 != Double.NaN) {
                return workspace;
            }
        }
    }

    public PageLoader(SubStateMachine machine, CompletableJob signal, Function0 supplier, ProducerScope scope, Continuation completion) {
        super(2, completion);
        this.machine = machine;
        this.signal = signal;
        this.supplier = supplier;
        this.scope = scope;
    }

    /**
     * Lowers the node session ratio and rebuilds the channel timestamp and ratio from the old
     * timestamp. With a channel timestamp of 100 and a session timestamp of 5, the timestamp rises
     * to 13873 and then becomes (75 − 5) × 13873 − 37 = 971073.
     */
    public static Settings adjustCache(Settings settings) {
        SessionContext context = settings.context;
        Session session = context.node.session;
        session.ratio -= 368.50995F;
        ChannelState channel = context.channel;
        long ticks = channel.timestamp;
        long raised = channel.timestamp = ticks + 13773;
        channel.timestamp = (channel.timestamp = ((byte) 75 - session.timestamp) * raised) - 37;
        channel.ratio = (channel.ratio = (32473 + ticks) * (short) 6237) - 16722;
        return settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        SubStateMachine machine = this.machine;
        CompletableJob signal = this.signal;
        Function0 supplier = this.supplier;
        ProducerScope scope = this.scope;
        PageLoader pageLoader = new PageLoader(machine, signal, supplier, scope, completion);
        bufferRef = Clock.now();
        pipeline = Pipeline.getInstance();
        adjustCache(settings = Settings.obtain());
        return pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        bufferRef = Clock.now();
        weight = 50.04978F;
        weight = 50.04978F - (mark = (byte) 124);
        int label = this.label;
        if (label != 0) {
            // Labels other than 0 and 1 are never stored here; this branch decodes a message with
            // StringDecoder and throws it.
            if (label != 1) {
                String message = StringDecoder.decode("");
                workspace = Workspace.getInstance();
                long base = 72;
                elapsed = base;
                elapsed = base * (long) (base * 897.90063F);
                IllegalStateException error = new IllegalStateException(message);
                workspace = Workspace.getInstance();
                elapsed *= (long) 19557;
                throw error;
            }
            // Resumed after the mapped collection suspended; only a failure remains to report,
            // otherwise Unit is returned.
            ResultKt.throwOnFailure(result);
            mark = (byte) ((mark = (byte) 16) - 40);
        } else {
            ResultKt.throwOnFailure(result);
            bufferRef = BufferRef.obtain();
            mark = (byte) ((mark = (byte) 116) + 15572);
            Probe probe = SubStateMachine.getSubMachine(this.machine);
            bufferRef = BufferRef.obtain();
            byte seed = (byte) 117;
            mark = seed;
            scale = 708.5668F;
            mark = (byte) (seed + (byte) (708.5668F - seed));
            Flow source = probe.build(0.60459507F);
            scale = (mark = (byte) 107) * scale;
            CompletableJob signal = this.signal;
            // onStart runs this action before the first source value, so LoadFlow's join on the
            // signal ends once this loader has begun collecting.
            PageLoaderStep startStep = new PageLoaderStep(signal, null);
            clockRef = Clock.now();
            PageLoader.pipeline = Pipeline.getInstance();
            Settings loaded = Settings.obtain();
            settings = loaded;
            adjustCache(loaded);
            cachedSettings = loaded;
            PageLoader.pipeline = Pipeline.getInstance();
            adjustCache(cachedSettings);
            Flow started = FlowKt.onStart(source, startStep);
            SubStateMachine machine = this.machine;
            Function0 supplier = this.supplier;
            PageLoaderTask pageLoaderTask = new PageLoaderTask(machine, supplier, null);
            pool = Pool.acquire();
            Preferences prefs = preferences = Preferences.getInstance();
            pool.register(prefs);
            pool = Pool.acquire();
            Workspace active = workspace = Workspace.getInstance();
            adjustWorkspace(pool, active);
            // flatMapLatest cancels the inner flow of the previous source value when a new value
            // arrives, so only the newest value's task keeps emitting.
            Flow mapped = FlowKt.flatMapLatest(started, pageLoaderTask);
            PageLoaderCollector pageLoaderCollector = new PageLoaderCollector(scope);
            // Set before collecting so that a suspended collection resumes in the label 1 branch.
            this.label = 1;
            Object collected = mapped.collect(pageLoaderCollector, this);
            // Runs right after collect returns, whether the collection finished or suspended.
            preferences.channel.ratio -= 153.76967F;
            if (collected == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Creates a new loader and runs it at once with Unit as its starting result, returning Unit or
     * the suspended marker.
     */
    public final Object runCreate(CoroutineScope scope, Continuation completion, float factor) {
        Continuation continuation = this.create(scope, completion);
        clockRef = Clock.now();
        total = 8514;
        total = (int) (8514 - 706.5986559941251);
        return ((PageLoader) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Object result = this.runCreate((CoroutineScope) scope, (Continuation) completion, 0.12453985F);
        pool = Pool.acquire();
        Workspace active = workspace = Workspace.getInstance();
        adjustWorkspace(pool, active);
        return result;
    }
}
