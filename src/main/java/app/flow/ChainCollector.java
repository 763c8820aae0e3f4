/*
 * Forwards each value it collects to a Probe taken from its SubStateMachine and reports whether
 * that forwarding suspended. Before and after the forwarding, emit refreshes shared statics (pool,
 * preferences, compositor, dispatcher) and runs syncPreferences twice. LoadFlow collects a
 * ChainRunner into one of these, so every value the ChainRunner passes on reaches emit.
 */
package app.flow;

import app.strings.Preferences;

import app.core.Dispatcher;

import app.effect.ChannelState;
import app.effect.Compositor;

import session.Engine;

import app.decode.Processor;


import app.codec.Pool;
import app.session.Session;

import app.runtime.ValueHolder;

import app.worker.Probe;
import app.worker.WorkerContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChainCollector implements FlowCollector {
    public static Pool pool;
    public static Preferences prefs;
    public static Compositor compositor;
    public static Dispatcher dispatcher;
    public final SubStateMachine machine;

    public ChainCollector(SubStateMachine machine) {
        this.machine = machine;
    }

    /**
     * Attaches the preferences to the Engine singleton, then mixes the channel holder value with
     * the session timestamp and returns the WorkerContext read first. For example, a holder value
     * of 1000 and a timestamp of 1 give 1000, and 1000 + 31972 = 32972 wraps in the short to
     * -32564.
     */
    public static WorkerContext syncPreferences(Preferences preferences, Processor processor) {
        WorkerContext workerContext = WorkerContext.getInstance();
        Engine engine = Engine.getInstance();
        preferences.attach(engine);
        ChannelState channel = engine.core.channel;
        ValueHolder valueHolder = channel.holder;
        Session session = engine.viewport.session;
        long timestamp = session.timestamp;
        short value = valueHolder.value = (short) (valueHolder.value * timestamp);
        valueHolder.value = (short) (value + 31972);
        preferences.channel.timestamp *= (long) 27526;
        // The session timestamp becomes 13138 minus its old value, so 100 turns into 13038.
        session.timestamp = (short) 13138 - timestamp;
        channel.timestamp -= (long) 99;
        return workerContext;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Probe probe = SubStateMachine.getSubMachine(machine);
        pool = Pool.acquire();
        Preferences preferences = Preferences.getInstance();
        ChainCollector.prefs = preferences;
        syncPreferences(preferences, preferences.processor);
        Object emitted = probe.emit(value, completion, false, (byte) 50, 0.006406188F);
        Preferences current = ChainCollector.prefs;
        syncPreferences(current, current.processor);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        compositor = Compositor.getInstance();
        dispatcher = Dispatcher.obtain();
        ChainCollector.prefs.link(compositor);
        // Returning the marker tells the caller the emission will finish later through completion;
        // otherwise it is done and Unit is returned.
        if (emitted == suspended) {
            return emitted;
        }
        return Unit.INSTANCE;
    }
}
