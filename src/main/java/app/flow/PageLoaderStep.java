/*
 * Start action attached with onStart in PageLoader; running it completes the shared
 * CompletableJob, which releases LoadFlow from its join. It has no suspension point, so
 * invokeSuspend does its work and returns Unit in one pass. invoke goes through fetchPage, which
 * runs the Interpreter and then runs a fresh instance made by create; invoke then applies the
 * current Settings to the SessionRoot.
 */
package app.flow;

import app.clock.Clock;

import app.strings.BufferRef;
import app.strings.ColorSpec;
import app.strings.Preferences;

import app.core.Dispatcher;

import app.effect.ChannelState;

import app.reflect.Interpreter;
import app.reflect.SessionContext;

import app.session.Session;

import app.pageload.Settings;

import app.signal.SignalFactory;

import app.session.SessionRoot;

import app.runtime.ProcessingLoop;
import app.state.StateManager;
import app.runtime.ValueHolder;
import app.state.Workspace;

import app.worker.CounterState;
import app.worker.DrawState;
import app.worker.WorkerContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageLoaderStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public static WorkerContext workerContext;
    public static CounterState counterState;
    public static DrawState drawState;
    public static Dispatcher dispatcher;
    public static Interpreter interpreter;
    public static Clock clock;
    public static short seed;
    /**
     * Job shared with LoadFlow; completing it is the effect that LoadFlow waits on.
     */
    public final CompletableJob signal;

    @Override
    public final Object invokeSuspend(Object result) {
        PageLoaderStep.interpreter = Interpreter.getInstance();
        clock = Clock.now();
        Interpreter interpreter = PageLoaderStep.interpreter;
        WorkerContext.getInstance();
        StateManager.obtain();
        BufferRef.obtain();
        // The interpreter's snapshot session is adjusted before the signal completes, so these
        // writes happen first.
        Session session = interpreter.snapshot();
        session.timestamp += (long) 22043;
        session.ratio += (float) 58;
        session.ratio = (float) ((97.96034872507265 - 30 * 97.96034872507265) * (short) 20135);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result throws here, before complete, so this call leaves the signal incomplete.
        ResultKt.throwOnFailure(result);
        // A CompletableJob completes only once; a later run of this step leaves an already
        // completed job as it is.
        this.signal.complete();
        SignalFactory.stateManager = StateManager.obtain();
        SignalFactory.counter = 14849;
        SignalFactory.counter = -7821;
        ChannelState channelState = ChannelState.getInstance();
        ValueHolder valueHolder = channelState.holder;
        short value = valueHolder.value;
        float ratio = channelState.ratio = value * channelState.ratio;
        // The holder value is raised by 16134 in a short, so 20000 wraps to −29402.
        short shifted = valueHolder.value = (short) (value + 16134);
        channelState.timestamp = (channelState.timestamp = (long) (channelState.timestamp * 856.4119447168252)) * 34;
        long sum = (long) (shifted + ratio);
        channelState.timestamp = sum;
        short doubled = (short) (sum + sum);
        valueHolder.value = doubled;
        valueHolder.value = (short) (doubled + (short) (doubled - 11396));
        return Unit.INSTANCE;
    }

    /**
     * Runs the Interpreter on the current Session and Workspace and adjusts their counters, then
     * runs a new instance from create with Unit as its starting result and returns that result.
     */
    public final Object fetchPage(FlowCollector collector, Continuation completion, char marker) {
        CounterState counter = CounterState.obtain();
        counterState = counter;
        Interpreter interpreter = Interpreter.getInstance();
        ColorSpec.obtain();
        counter.count += (long) 63;
        Session session = Session.getInstance();
        Workspace workspace = Workspace.getInstance();
        interpreter.process(session, workspace);
        ChannelState channel = workspace.layer.channel;
        float ratio = channel.ratio;
        session.timestamp = (long) (session.timestamp + ratio);
        channel.ratio = ratio - (float) (ratio * 797.8402940368056);
        session.ratio += (float) 3078;
        channel.timestamp *= (long) 18792;
        Object result = ((PageLoaderStep) this.create(collector, completion)).invokeSuspend(Unit.INSTANCE);
        drawState = DrawState.obtain();
        PageLoaderStep.dispatcher = Dispatcher.obtain();
        ColorSpec.obtain();
        Preferences preferences = Preferences.getInstance();
        ProcessingLoop.getInstance();
        preferences.put(ValueHolder.getInstance());
        return result;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        Object result = this.fetchPage((FlowCollector) collector, (Continuation) completion, 'l');
        workerContext = WorkerContext.getInstance();
        SessionRoot sessionRoot = SessionRoot.getInstance();
        Settings settings = Settings.obtain();
        sessionRoot.apply(settings, settings);
        SessionContext context = settings.context;
        context.channel.holder.value = (short) ((long) 20514 * 25161);
        ChannelState channel = sessionRoot.channel;
        float ratio = context.node.session.ratio;
        channel.ratio = ratio + (channel.ratio = ratio - channel.ratio);
        return result;
    }

    public PageLoaderStep(CompletableJob signal, Continuation completion) {
        super(2, completion);
        this.signal = signal;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CompletableJob signal = this.signal;
        PageLoaderStep pageLoaderStep = new PageLoaderStep(signal, completion);
        PageLoaderStep.dispatcher = Dispatcher.obtain();
        seed = (short) ((seed = (short) 19370) - 15);
        return pageLoaderStep;
    }
}
