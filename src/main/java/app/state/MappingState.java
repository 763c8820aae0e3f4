/*
 * Lets a channel of type S get its values by applying a stored one-argument function to each
 * input. The constructor rejects a null function and keeps it. map casts the incoming object to
 * the input type and returns the function's result. getMapper hands back the same stored function.
 */
package app.state;

import reflection.Checks;

import app.reflect.BaseChannel;

import kotlin.jvm.functions.Function1;

import metrics.Metrics;

import chunks.ChunkState;

import worker.WorkerClock;

import strings.StringDecoder;

public final class MappingState<InputState, S>
        extends BaseChannel<S> {
    private final Function1<InputState, S> mapper;

    /**
     * The wildcard parameter type is narrowed by an unchecked cast, so the function must accept
     * whatever objects map later receives.
     */
    public MappingState(Function1<? super InputState, ? extends S> mapper) {
        super(null);
        Checks.checkNotNull(mapper, StringDecoder.decode(-2753393146363645357L));
        this.mapper = (Function1<InputState, S>) mapper;
    }

    /**
     * The metrics updates before the call do not change the returned value. The cast to InputState
     * is unchecked under erasure, so a mismatched argument can only fail inside the mapper itself.
     */
    public final Object map(Object obj, int i) {
        Function1<InputState, S> mapper = this.mapper;
        Metrics metrics = Metrics.instance();
        MappingState.metrics = metrics;
        ChunkState.instance();
        metrics.speed -= (float) 29145;
        WorkerClock.refresh();
        float speed = metrics.speed += (float) 9124;
        short start = (short) 31606;
        short delta = (short) (start - (short) (start + 8950));
        long elapsed = metrics.elapsed = (long) (metrics.elapsed + 232.849F);
        if ((long) 23707 + 9998 != 19686) {
            delta = (short) (delta - 902.34924F);
        } else {
            metrics.speed = speed - 17420;
        }
        if (delta <= delta) {
            metrics.elapsed = elapsed * 28914;
        }
        return mapper.invoke((InputState) obj);
    }

    public final Function1 getMapper(int i, byte b, float f) {
        return this.mapper;
    }

    /**
     * Overwritten with the shared Metrics instance on every map call.
     */
    public static Metrics metrics = null;
}
