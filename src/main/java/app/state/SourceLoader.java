/*
 * Keeps a sharing configuration, an initial value and a producer function, each required to be
 * non-null, and turns them into a cold Flow. createStream wraps a ResumableTask owned by this
 * loader as the flow body. That task reads the producer and the initial value through the static
 * accessors producerOf and initialOf. Each collection of the flow calls the producer once and
 * emits its one result.
 */
package app.state;

import loading.LabelDecoder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import codec.Meter;

import reflection.Checks;

import app.worker.WorkerContext;

import app.reflect.Interpreter;
import app.reflect.SessionManager;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import sharing.SharedSource;

import strings.ByteDecoder;
import strings.StringDecoder;

import metrics.Metrics;
import metrics.Stats;

import runtime.Counter;

import engine.state.StateHolder;

public final class SourceLoader
        extends SharedSource {
    private final SharedSource.Config config;
    private final Object initial;
    private final Function2 producer;

    /**
     * Every argument is null-checked before any field is assigned.
     */
    public SourceLoader(SharedSource.Config config, Object initial, Function2 producer) {
        Checks.checkNotNull(config, LabelDecoder.decode(""));
        Checks.checkNotNull(initial, ByteDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNull(producer, StringDecoder.decode(-2753389285188046253L));
        this.config = config;
        this.initial = initial;
        this.producer = producer;
    }

    @Override
    public SharedSource.Config getConfig(float f, byte b, boolean z) {
        return this.config;
    }

    /**
     * Static accessors let ResumableTask read the private fields of its owner.
     */
    public static final Object initialOf(SourceLoader sourceWithSharingConfiguration) {
        return sourceWithSharingConfiguration.initial;
    }

    /**
     * scope is null-checked before the flow is built. The returned flow is cold: the producer runs
     * only when a collector collects it, once per collection.
     */
    @Override
    public Flow createStream(Function0 scope, float f, short s, char c) {
        String message = StringDecoder.decode(-2753389319547784621L);
        Metrics metrics = Metrics.instance();
        metrics.speed *= (float) 25331;
        metrics.elapsed += (long) 29476;
        Checks.checkNotNull(scope, message);
        Interpreter.instance();
        Meter meter = StateHolder.instance().meter;
        meter.total = (long) ((meter.total = (long) (meter.rate - meter.total)) + 955.46735F);
        worker = WorkerContext.instance();
        Stats stats = (sessions = SessionManager.instance()).stats;
        float level = stats.level;
        if (level == level) {
            long total = stats.total;
            stats.level = (stats.total = total * total) - 10266;
            Counter counter = stats.counter;
            counter.count = (short) (counter.count + 240.36145F);
        }
        stats.level = stats.counter.count + stats.level;
        stats.total += (long) 25;
        return FlowKt.flow(new ResumableTask(this, null));
    }

    public static final Function2 producerOf(SourceLoader sourceWithSharingConfiguration) {
        return sourceWithSharingConfiguration.producer;
    }

    /**
     * Both are reassigned with shared instances on every createStream call.
     */
    public static WorkerContext worker = null;
    public static SessionManager sessions = null;
}
