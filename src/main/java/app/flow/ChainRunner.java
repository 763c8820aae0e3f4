/*
 * A Flow that wraps an upstream flow so that every value passes through a ChainRunnerStep built
 * from the downstream collector and the chain's SubStateMachine. collect starts the upstream
 * collection, updates shared counter, session and dispatcher statics, and returns either the
 * suspended marker or Unit.
 */
package app.flow;

import app.strings.BufferRef;

import app.core.Dispatcher;

import app.codec.Pool;
import app.session.Session;

import app.worker.CounterState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChainRunner implements Flow {
    public static Pool pool;
    public static double factor;
    public static Dispatcher counter;
    public static Session session;
    public final Flow upstream;
    public final SubStateMachine chainScope;

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow flow = this.upstream;
        SubStateMachine subStateMachine = this.chainScope;
        // A new step is made for each collect call, so each collector gets its own resumable
        // state.
        ChainRunnerStep chainRunnerStep = new ChainRunnerStep<>(flowCollector, subStateMachine);
        ChainRunner.pool = Pool.acquire();
        ChainRunner.factor = 781.1699193920053;
        ChainRunner.factor = 781.1699193920053 * 781.1699193920053;
        // Returns as soon as the upstream finishes or suspends, so the statics below are updated
        // in both cases.
        Object collected = flow.collect(chainRunnerStep, continuation);
        CounterState counterState = CounterState.obtain();
        long base = 20964;
        long count = counterState.count;
        float rate = counterState.rate;
        counterState.count = count + 124;
        // The count is rebuilt from its old value: with a count of 10, 10 × 10 = 100, 86 − 100 =
        // −14, and 0 − (−14) leaves 14.
        counterState.count = (long) ((double) (base - base) - (short) ((byte) 86 - (short) (count * count)));
        counterState.rate = rate - 670.40594F;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ChainRunner.counter = Dispatcher.obtain();
        Session current = Session.getInstance();
        ChainRunner.session = current;
        BufferRef.obtain();
        short offset = (short) 379;
        float ratio = current.ratio = offset + current.ratio;
        float scaled = (short) ((short) ((short) (current.timestamp + offset) + 14829) - 15543) * ratio;
        current.ratio = scaled;
        current.ratio = (current.ratio = scaled * scaled) * 967.864F;
        if (collected == suspended) {
            return collected;
        }
        return Unit.INSTANCE;
    }

    public ChainRunner(Flow upstream, SubStateMachine chainScope) {
        this.upstream = upstream;
        this.chainScope = chainScope;
    }
}
