/*
 * Provides one shared single-argument function that, given a Sentinel, updates global timing and
 * effect state and returns NoopHandler.INSTANCE on both paths; RefreshJob passes this instance to
 * StateStream.reset.
 */
package app.worker;

import reflection.Checks;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.reflect.Interpreter;
import app.reflect.NoopHandler;
import app.reflect.SessionManager;
import app.codec.Pool;
import app.codec.TimeStats;
import app.render.EffectState;
import app.runtime.ValueHolder;
import app.strings.ByteStringDecoder;
import app.strings.ColorSpec;
import app.pageload.Sentinel;

public final class RefreshStep extends Lambda implements Function1 {
    public static final RefreshStep INSTANCE = new RefreshStep();
    public static Pool sharedState;

    public final NoopHandler execute(Sentinel sentinel, byte mode, int first, int second) {
        byte[] bs = {};
        TimeStats stats = TimeStats.getInstance();
        stats.ratio -= 8088;
        Interpreter.getInstance();
        stats.ratio *= 2235;
        stats.timestamp *= 48L;
        String label = ByteStringDecoder.decode(bs , new byte[]{});
        Pool pool = Pool.create();
        ColorSpec.create();
        Pool.create();
        // Only the first of the two new pools is kept in sharedState.
        sharedState = pool;
        Checks.require(sentinel, label);
        EffectState effect = SessionManager.getInstance().effect;
        ValueHolder holder = effect.channel;
        short value = holder.value;
        // Always stores -23263, because the result is congruent to -23263 modulo 65536 whatever
        // value is; for example, 10000 gives 10000 − (−32273) = 42273, which narrows to -23263.
        holder.value = (short) (value - (short) (value + 23263));
        long counter = effect.counter;
        // Both branches return the same handler. Only when counter is 27949 or less does gain
        // change, to 2·gain − 56.54, so 100 becomes about 143.46.
        if (counter > 27949) {
            return NoopHandler.INSTANCE;
        } else {
            float gain = effect.gain;
            effect.gain = gain + (float)(gain - 56.53681409848987);
            return NoopHandler.INSTANCE;
        }
    }

    public RefreshStep() {
        super(1);
    }

    @Override
    public Object invoke(Object sentinel) {
        // Supplies fixed mode, first and second values; the argument must be a Sentinel.
        return this.execute((Sentinel) sentinel, (byte)46, 612, 742);
    }
}
