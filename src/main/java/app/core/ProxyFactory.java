/*
 * Wraps a BaseChannel by building a WrappedHandler from a Startup and that channel, then placing
 * it inside a MappingState. Handlers that are EmptyContext instances are returned as they are.
 * Building a wrapper also updates the shared RunContext's timing and profile cache, and both
 * methods overwrite the static counter and scale fields.
 */
package app.core;

import app.codec.Pool;
import app.codec.Session;
import app.data.Clock;
import app.state.MappingState;
import app.reflect.BaseChannel;
import app.render.EffectState;
import app.runtime.EmptyContext;
import app.runtime.RunContext;
import app.startup.Startup;
import app.strings.Loader;

public final class ProxyFactory {
    public static short counter;
    public static float scale;
    public static Loader loader;
    public static RunContext registry;

    private static final BaseChannel createWrapper(BaseChannel handler, Startup context, float factor, byte flag) {
        if (handler instanceof EmptyContext) {
            return handler;
        }
        loader = Clock.obtain();
        RunContext runContext = RunContext.getInstance();
        registry = runContext;
        Session timing = runContext.timing;
        long timestamp = timing.timestamp - 11233;
        timing.timestamp = timestamp;
        EffectState effect = runContext.profile.cache;
        effect.gain = effect.counter * timestamp;
        effect.counter = (short) 6968 * runContext.salt;
        float ratio = timing.ratio = timestamp - timing.ratio;
        timing.timestamp = effect.channel.value + timestamp + timestamp;
        effect.gain = 16166 - ratio;
        WrappedHandler wrapped = new WrappedHandler(context, handler);
        MappingState mapping = new MappingState<>(wrapped);
        RunContext.getInstance();
        // 17848 × 116 is 2070368, which wraps to -26784 as a short; wrap overwrites this value
        // right after.
        counter = (short) ((counter = (short) 17848) * 116);
        return mapping;
    }

    public static final BaseChannel wrap(BaseChannel handler, Startup context) {
        BaseChannel wrapped = createWrapper(handler, context, 0.18132293F, (byte) 9);
        Pool.getInstance();
        short previous = counter = (short) 18670;
        scale = 49.407898F;
        // After wrap returns, counter holds -18620, because 49.41 minus 18670 is -18620.59 and the
        // cast truncates toward zero.
        counter = (short) (49.407898F - previous);
        return wrapped;
    }
}
