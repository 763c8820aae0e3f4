/*
 * Combines two tests into one Decoder.Predicate: the predicate that the given ScriptRunner returns
 * from createKey, and a Kotlin function whose result is read as a Boolean. ScriptRunner.runSync
 * builds one from itself and its condition, and this filter becomes the key of the nested runner.
 * Each test call also rewrites static fields of ScriptRunner.
 */
package app.core;

import app.codec.Pool;
import app.reflect.Decoder;
import app.session.TextCodec;
import app.state.ModeState;
import app.strings.StringDecoder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectFilter implements Decoder.Predicate {
    public final ScriptRunner session;
    public final Function1 handler;

    // Passes only when the runner's predicate accepts the value and the handler returns true for it
    @Override
    public final boolean test(Object o) {
        ScriptRunner session = this.session;
        Function1 handler = this.handler;
        // The session, the handler and the tested value are each checked for null before either
        // test runs, so a null argument throws before the predicate or handler is reached.
        Intrinsics.checkNotNullParameter(session, TextCodec.decode(""));
        ScriptRunner.cursor = Pool.getInstance();
        ScriptRunner.ratio = 718.416939459798;
        ScriptRunner.index = 7716;
        ScriptRunner.ratio = 7716 * 718.416939459798;
        ScriptRunner.mode = ModeState.getInstance();
        int index = ScriptRunner.index;
        ScriptRunner.index = index + index;
        String s = TextCodec.decode("");
        Dispatcher.getInstance();
        ScriptRunner.index += 79;
        Intrinsics.checkNotNullParameter(handler, s);
        Dispatcher.getInstance();
        int current = ScriptRunner.index;
        ScriptRunner.index = current - current;
        Intrinsics.checkNotNullParameter(o, StringDecoder.decodeString(-2753391935182867885L));
        ScriptRunner.ratio = 944.4041811213694;
        ScriptRunner.ratio = 614.6614052352198;
        Decoder.Predicate predicate = session.createKey(3530294135900052959L, (byte) 42, true);
        ScriptRunner.cursor = Pool.getInstance();
        ScriptRunner.weight = 868.3546855088412;
        ScriptRunner.weight = 868.3546855088412 - 13;
        // The runner's predicate runs first, and the handler is invoked only for values it
        // accepts, so a rejected value never reaches the handler.
        boolean test = predicate.test(o);
        ScriptRunner.cursor = Pool.getInstance();
        ScriptRunner.tickCounters();
        if (test) {
            Object accepted = handler.invoke(o);
            ScriptRunner.index = 3577;
            ScriptRunner.weight = 604.2173163295641;
            ScriptRunner.index = (int) ((ScriptRunner.offset = (short) 20495) + 604.2173163295641) + 3577;
            // The handler's result is cast to Boolean and unboxed, so a non-Boolean result throws
            // ClassCastException and a null result throws NullPointerException.
            if ((Boolean) accepted) {
                return true;
            }
        }
        return false;
    }

    public ObjectFilter(ScriptRunner session, Function1 handler) {
        this.session = session;
        this.handler = handler;
    }
}
