/*
 * Stores one non-null input and hands out channels. bindInput and reset null-check a mapping
 * function and wrap it in a MappingState, getEmpty returns EmptyContext.INSTANCE, and
 * getInputState returns the stored input. bindInput also replaces the static context and pushes it
 * through updateState three times, while reset rewrites mode and frameCount.
 */
package engine.state;

import app.render.EffectState;
import app.render.GameSession;
import app.render.TimerState;
import app.codec.Session;
import app.core.Dispatcher;
import app.reflect.BaseChannel;
import app.reflect.Interpreter;
import app.runtime.EmptyContext;
import app.session.TextDecoder;
import app.state.MappingState;
import app.strings.ByteStringDecoder;
import kotlin.jvm.functions.Function1;
import reflection.Checks;
import session.Engine;
import codec.Meter;
import kotlin.Unit;

public class StateHolder<InputState> extends StateStream {
    private final InputState input;
    public static GameSession context;
    public static Dispatcher target;
    public static byte mode;
    public static int frameCount;
    public static StateHolder shared;
    public Meter meter = new Meter();

    // Lazily created shared instance
    public static StateHolder instance() {
        // Built around Unit.INSTANCE on the first call, and later calls return that same object.
        if (shared == null) {
            shared = new StateHolder<>(Unit.INSTANCE);
        }
        return shared;
    }

    public StateHolder(InputState input) {
        Checks.checkNotNull(input, TextDecoder.decode(""));
        this.input = input;
    }

    public static Interpreter updateState(GameSession gameSession) {
        Interpreter interpreter = Interpreter.create();
        Engine engine = gameSession.game;
        EffectState effect = engine.context.effect;
        // The compound assignment narrows back to a short, so large products wrap.
        effect.channel.value *= 12067;
        Session frameSession = engine.frame.session;
        frameSession.ratio -= (float) 18;
        TimerState state = gameSession.state;
        state.speed = effect.counter * state.speed;
        long timestamp = frameSession.timestamp;
        // Sets the timestamp to -19252 times its old value, so 1 becomes -19252.
        frameSession.timestamp = timestamp - 19253 * timestamp;
        return interpreter;
    }

    public BaseChannel bindInput(Function1 writer, int index) {
        byte[] bytes = {};
        StateHolder.context = GameSession.create();
        target = Dispatcher.create();
        // The three calls compound: ratio drops by 54 in total, and a timestamp t becomes
        // (-19252)^3 * t, wrapping on overflow.
        updateState(StateHolder.context);
        updateState(StateHolder.context);
        Checks.checkNotNull(writer, ByteStringDecoder.decode(bytes, new byte[]{}));
        updateState(StateHolder.context);
        Engine engine = StateHolder.context.game;
        Session frameSession = engine.frame.session;
        frameSession.ratio = engine.context.effect.channel.value * frameSession.ratio;
        return new MappingState<>(writer);
    }

    public BaseChannel reset(Function1 writer, short first, short second) {
        target = Dispatcher.create();
        // 8 * 24258 = 194064 narrows to the byte 16. The += 20 below then leaves mode at 36.
        mode = (byte) ((mode = (byte) 8) * 24258);
        byte[] bytes = {};
        Interpreter.create();
        mode += 20;
        Checks.checkNotNull(writer, ByteStringDecoder.decode(bytes, new byte[]{}));
        Interpreter.create();
        frameCount = 1805;
        frameCount = 1805 + 1805;
        return new MappingState<>(writer);
    }

    public BaseChannel getEmpty(short first, byte flag, short second) {
        return EmptyContext.INSTANCE;
    }

    /**
     * All three arguments are ignored, and the constructor's input is returned.
     */
    public Object getInputState(long start, int index, long end) {
        return input;
    }
}
