/*
 * A one-argument Kotlin function that forwards a value to a BaseChannel only when a check from its
 * Startup accepts it. ProxyFactory builds one from a Startup and a handler and wraps it in a
 * MappingState. Each call also rewrites the shared StateManager session ratio, the CounterState
 * count and the BufferRef progress, and stores the shared worker and buffer in the static fields.
 */
package app.core;

import app.codec.Session;
import app.engine.ChannelCalls;
import app.reflect.BaseChannel;
import app.render.ProgressState;
import app.startup.Startup;
import app.strings.BufferRef;
import app.worker.CounterState;
import app.worker.WorkerContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WrappedHandler extends Lambda implements Function1 {
    public static WorkerContext worker;
    public static BufferRef preferences;
    public final Startup delegate;
    public final BaseChannel listener;

    // Forwards the value to the listener when the delegate's check accepts it, else returns it unchanged
    @Override
    public final Object invoke(Object o) {
        Startup.Check check = delegate.createCheck(0.5670097F, (byte) 1, false);
        worker = WorkerContext.getInstance();
        Session session = StateManager.getInstance().cache.session;
        float ratio = session.ratio;
        // ratio - (2897 + ratio) leaves the session ratio at about -2897 for any finite starting
        // ratio.
        session.ratio = ratio - (2897 + ratio);
        CounterState counterState = CounterState.getInstance();
        counterState.count = (long) (counterState.base - counterState.count);
        boolean matched = check.matches(o);
        BufferRef buffer = BufferRef.getInstance();
        preferences = buffer;
        ProgressState progress = buffer.state;
        long elapsed = progress.elapsed;
        float level = (progress.level *= (float) 18781) * 16540;
        progress.level = level;
        if (level >= 703.0543F) {
            progress.elapsed = (long) ((progress.elapsed = (long) (elapsed * level)) * 316.9917F);
        }
        progress.level = (progress.level = (progress.level = (progress.level = (short) 12355 + level) - 11496) * 22495) - 25466;
        return matched ? ChannelCalls.call(listener, o, true, 2619556188579492619L, 0.8338301F) : o;
    }

    public WrappedHandler(Startup delegate, BaseChannel listener) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.delegate = delegate;
        this.listener = listener;
    }
}
