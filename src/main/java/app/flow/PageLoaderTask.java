/*
 * Mapping function that flatMapLatest uses in PageLoader. For each upstream value it returns a new
 * cold Flow whose body is a PageLoaderTaskStep holding that value. Nothing suspends here, so
 * invokeSuspend returns the Flow directly. create copies the machine and supplier into a fresh
 * instance, stores the upstream value as receiver and adjusts the current SessionContext counters,
 * and subscribe runs that fresh instance at once.
 */
package app.flow;

import app.clock.Clock;

import app.core.ObjectHolder;

import app.effect.ChannelState;

import app.interp.Config;
import app.reflect.SessionContext;

import app.session.Session;

import app.session.SessionRoot;

import app.runtime.ValueHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PageLoaderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public static SessionContext context;
    public static short seed;
    public static float weight;
    public static int total;
    /**
     * The upstream value this instance maps, set by create.
     */
    public Object receiver;
    public final SubStateMachine machine;
    public final Function0 supplier;

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        SubStateMachine machine = this.machine;
        Function0 supplier = this.supplier;
        PageLoaderTask pageLoaderTask = new PageLoaderTask(machine, supplier, completion);
        SessionContext current = SessionContext.getInstance();
        context = current;
        Session session = current.node.session;
        long ticks = session.timestamp;
        // The session timestamp is doubled and lowered by 51, so 100 becomes 149.
        session.timestamp = (session.timestamp = ticks + ticks) - 51;
        ChannelState channel = current.channel;
        float ratio = channel.ratio;
        float reduced = channel.ratio = ratio - ((short) 26320 + ratio);
        ValueHolder valueHolder = channel.holder;
        short value = valueHolder.value = (short) (valueHolder.value - 750.9174801635875);
        session.ratio = reduced - (valueHolder.value = (short) (channel.timestamp * value));
        pageLoaderTask.receiver = receiver;
        return pageLoaderTask;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        Object result = this.subscribe(value, (Continuation) completion, (byte) 7);
        SessionRoot sessionRoot = SessionRoot.getInstance();
        Config config = Config.getInstance();
        sessionRoot.bind(config, ObjectHolder.snapshot());
        config.channel.ratio *= (float) 89;
        ChannelState channel = sessionRoot.channel;
        long ticks = channel.timestamp;
        channel.timestamp = ticks + 13068;
        return result;
    }

    public PageLoaderTask(SubStateMachine machine, Function0 supplier, Continuation completion) {
        super(2, completion);
        this.machine = machine;
        this.supplier = supplier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ObjectHolder.snapshot();
        weight = 241.2656F;
        weight = 240761.72F;
        ResultKt.throwOnFailure(result);
        Clock.now();
        total = 9179;
        total = 37667;
        Object value = this.receiver;
        SubStateMachine machine = this.machine;
        Function0 supplier = this.supplier;
        // The machine fills both the Startup slot and the machine slot, so the step takes its
        // filter and its transform from the same object.
        PageLoaderTaskStep pageLoaderTaskStep = new PageLoaderTaskStep(machine, supplier, null, machine, value);
        context = SessionContext.getInstance();
        weight = 12.38966F;
        weight = 80 + 12.38966F;
        // The flow is cold: the step body runs only when flatMapLatest collects it, once for each
        // collection.
        Flow flow = FlowKt.flow(pageLoaderTaskStep);
        context = SessionContext.getInstance();
        weight = 321.4626F;
        total = (int) (total + 321.4626F);
        return flow;
    }

    public final Object subscribe(Object value, Continuation completion, byte marker) {
        // Creates and runs a fresh instance and returns the Flow it builds.
        Continuation continuation = this.create(value, completion);
        (context = SessionContext.getInstance()).refresh();
        Object result = ((PageLoaderTask) continuation).invokeSuspend(Unit.INSTANCE);
        ObjectHolder.snapshot();
        PageLoaderTask.seed = (short) ((PageLoaderTask.seed = (short) 6462) + 95.03758F);
        return result;
    }
}
