/*
 * Runs a two-argument suspending job that does its work in one pass, with no suspension point.
 * invoke goes through runAsync, which uses create to make a fresh job holding the StateStream
 * argument and runs it with Unit. invokeSuspend sets the launcher's priority to -1, stores a
 * six-entry slot order on it and returns whatever stream.reset yields for RefreshStep.INSTANCE.
 * After the job, runAsync and invoke adjust shared Session, EventContext and SessionContext timing
 * and effect values. The static fields keep the last intermediate numbers.
 */
package app.worker;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.codec.TimeStats;
import app.runtime.Session;
import app.runtime.ValueHolder;
import app.reflect.Interpreter;
import app.reflect.SessionContext;
import app.render.EffectState;
import engine.state.StateStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument captured by create; invokeSuspend casts it to StateStream, so it must be one.
     */
    public Object value;
    public static Session monitor;
    public static EventContext counters;
    public static long stamp;
    public static WorkerContext workerContext;
    public static float weight;
    public static byte level;
    public static float scale;
    public final Launcher context;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        counters = EventContext.getInstance();
        stamp = 21631L;
        weight = 225.32082F;
        // The float result is truncated on store: 21631 − 225.32² ≈ 21631 − 50769.47, which leaves
        // stamp at -29138.
        stamp -= weight * weight;
        // Rethrows a failure result before the launcher is touched.
        ResultKt.throwOnFailure(result);
        weight = 715.1199F;
        // level is set to 19 first, so weight becomes 734.1199.
        weight = (level = 19) + weight;
        StateStream stream = (StateStream) value;
        context.priority = -1;
        counters = EventContext.getInstance();
        weight = 227.48822F;
        weight += level + 227.48822F;
        Launcher launcher = this.context;
        Integer[] integers = new Integer[6];
        weight = 579.1597F;
        weight -= 9317;
        Integer slot = Boxing.boxInt(0);
        // Narrowed to byte: 19 − 985.66 truncates to -966, which wraps to 58.
        level -= 985.6644F;
        integers[0] = slot;
        slot = Boxing.boxInt(2);
        workerContext = WorkerContext.getInstance();
        resetCounters();
        integers[1] = slot;
        slot = Boxing.boxInt(5);
        counters = EventContext.getInstance();
        stamp = 27991L;
        stamp -= 715.91077F;
        integers[2] = slot;
        slot = Boxing.boxInt(4);
        monitor = Session.getInstance();
        level -= 206.61007037920774;
        integers[3] = slot;
        slot = Boxing.boxInt(6);
        level -= 80;
        integers[4] = slot;
        slot = Boxing.boxInt(1);
        monitor = Session.getInstance();
        stamp = 4671L;
        stamp -= 38;
        integers[5] = slot;
        level *= 345.0538275445176;
        // The stored order is 0, 2, 5, 4, 6, 1; each boxed value is written to its index before
        // slot is reassigned.
        launcher.slots = integers;
        RefreshStep step = RefreshStep.INSTANCE;
        monitor = Session.getInstance();
        scale = 942.62305F;
        scale += 556;
        // The result of reset becomes this job's result, so runAsync and invoke return it too.
        return stream.reset(step, (short) 447, (short) 22);
    }

    public final Object runAsync(StateStream stream, Continuation continuation, boolean flag, int tag) {
        // create gives a new job holding stream, so the receiver's own value field is not changed.
        Object outcome = ((RefreshJob) (Object) create(stream, continuation)).invokeSuspend(Unit.INSTANCE);
        monitor = Session.getInstance();
        EventContext events = counters = EventContext.getInstance();
        Session current = monitor;
        EffectState effect = current.profile.effect;
        Session eventSession = events.session;
        effect.gain += eventSession.salt;
        TimeStats eventTiming = eventSession.timing;
        eventTiming.timestamp += 640.27527F;
        EffectState eventEffect = eventSession.profile.effect;
        ValueHolder holder = eventEffect.channel;
        float counter = eventEffect.counter;
        float gain = eventEffect.gain;
        holder.value = (short)(counter + gain);
        TimeStats timing = current.timing;
        long base = effect.counter;
        timing.timestamp = base - timing.timestamp;
        eventEffect.gain = gain * 19913;
        timing.ratio += 16750.0F;
        stamp = base;
        return outcome;
    }

    public RefreshJob(Launcher launcher, Continuation<? super RefreshJob> continuation) {
        super(2, (Continuation) continuation);
        this.context = launcher;
    }

    /**
     * The net change to stats.timestamp is +87: the value minus 1 feeds the channel product, then
     * 88 is added back, so 1000 becomes 999 and then 1087.
     */
    public static void resetCounters() {
        Interpreter.getInstance();
        SessionContext context = SessionContext.getInstance();
        TimeStats stats = context.engine.stats;
        long timestamp = stats.timestamp - 1L;
        stats.timestamp = timestamp;
        EffectState effect = context.state;
        effect.channel.value = (short)(effect.counter * timestamp);
        float gain = (float)(effect.gain * 706.4932341134054);
        effect.gain = gain;
        // Gain is first scaled by about 706.49, then multiplied by itself less 109.
        effect.gain = (gain - 109) * gain;
        stats.timestamp = timestamp + 88L;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The new job shares this job's launcher.
        RefreshJob job = new RefreshJob(this.context, (Continuation) continuation);
        job.value = value;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object stream, Object continuation) {
        Object outcome = this.runAsync((StateStream) stream, (Continuation) continuation, false, 812);
        workerContext = WorkerContext.getInstance();
        // Runs after runAsync has returned, so it sees the values that the job and runAsync wrote.
        resetCounters();
        return outcome;
    }
}
