/*
 * Holds a predicate and a mapping function and uses them to compare two values: compareValues
 * returns true only when the predicate accepts the second value and the writer maps both values to
 * equal results. createStage fixes one source value and returns a condition that runs
 * compareValues against each candidate. Along the way, compareValues and createStage rebuild and
 * rewrite the static fields through buildStatus and adjustValues, so each call replaces whatever
 * an earlier call left there.
 */
package engine.state;

import app.codec.Pool;
import app.codec.Session;
import app.core.Dispatcher;
import app.hexdecode.TaskRegistry;
import app.reflect.Decoder;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.render.GameSession;
import app.render.TimerState;
import app.runtime.Model;
import app.runtime.ValueHolder;
import app.scene.RenderTarget;
import app.strings.ByteStringDecoder;
import app.strings.StringDecoder;
import app.util.Filters;
import kotlin.jvm.functions.Function1;
import reflection.Checks;
import session.Engine;

public final class ComparisonHandler extends TaskRegistry {
    /**
     * createKey hands this back whatever its arguments are, so it is the gate that compareValues
     * tests the second value against.
     */
    private final Decoder.Predicate predicate;
    /**
     * Applied to both operands in compareValues, and the two results are compared with
     * Checks.areEqual.
     */
    private final Function1 writer;

    // Static dependencies
    public static SessionManager defaultConfig;
    public static Model sharedModel;
    public static double scaleA;
    public static ValueHolder statusRecord;
    public static GameSession currentContext;
    public static RenderTarget renderTarget;
    public static Dispatcher activeBuffer;
    public static Pool colorPalette;
    public static double offsetB;
    public static double offsetC;
    public static byte flagByte;

    // Constructor
    public ComparisonHandler(Decoder.Predicate predicate, Function1 writer) {
        super();
        // Both arguments are checked before either field is set, so a null argument leaves no
        // partly built instance.
        Checks.checkNotNull(predicate, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNull(writer, StringDecoder.decode(-2753392871485738413L));
        this.predicate = predicate;
        this.writer = writer;
    }

    /**
     * The null checks run in the order handler, first, second, mixed in with the static-state
     * work. A null first therefore still leaves defaultConfig, sharedModel, statusRecord and
     * currentContext replaced before the failure.
     */
    public static boolean compareValues(ComparisonHandler handler, Object first, Object second) {
        String handlerLabel = StringDecoder.decode(-2753392910140444077L);
        defaultConfig = SessionManager.create();
        Model model = sharedModel = Model.create();
        adjustValues(defaultConfig, model);
        scaleA = 703.1708288805703;
        statusRecord = buildStatus();
        Checks.checkNotNull(handler, handlerLabel);
        String firstLabel = ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
        GameSession gameSession = GameSession.create();
        currentContext = gameSession;
        Session modelSession = sharedModel.session;
        TimerState state = gameSession.state;
        // Stores the model timestamp minus the old elapsed value, and the assignment below
        // subtracts 28296 more. For example, an old elapsed of 0 and a timestamp of 30000 end at
        // 1704.
        long elapsed = state.elapsed = modelSession.timestamp - state.elapsed;
        Engine engine = gameSession.game;
        engine.frame.session.ratio -= (float) 12788;
        state.elapsed = elapsed - 28296;
        ValueHolder channel = engine.context.effect.channel;
        Checks.checkNotNull(first, firstLabel);
        EffectState effect = currentContext.game.context.effect;
        ValueHolder effectChannel = effect.channel;
        // With a channel value of 0 this gives 33. The gain then becomes 33 * 10561 + 4317 =
        // 352830, which replaces the zero set just before it, and the channel ends as (short)(33 -
        // 751.9612) = -718.
        short value = (short) (effectChannel.value + 33.84707184250879);
        effectChannel.value = value;
        float gain = effect.gain;
        effect.gain = gain - gain;
        effect.gain = (effect.gain = value * 10561) + 4317;
        effectChannel.value = (short) (value - 751.9612F);
        effect.counter = (long) (effect.counter * 756.5344F);
        byte[] bs = {122, -66};
        renderTarget = RenderTarget.create();
        activeBuffer = Dispatcher.create();
        colorPalette = Pool.create();
        EffectState targetEffect = renderTarget.effects.effect;
        targetEffect.counter += (long) 54;
        targetEffect.gain *= (float) 3856;
        statusRecord.value -= 72;
        String secondLabel = ByteStringDecoder.decode(bs, new byte[]{});
        // scaleA was just set to 703.1708288805703, so it now holds 681.1708288805703.
        scaleA -= (double) 22;
        adjustValues(defaultConfig, sharedModel);
        offsetB = 703.1708288805703;
        Checks.checkNotNull(second, secondLabel);
        offsetB *= (double) 97.54479F;
        // The arguments have no effect here, because this class's createKey returns the
        // constructor's predicate.
        Decoder.Predicate accepted = handler.createKey(1796408087946034902L, (byte) 31, true);
        buildStatus();
        // Equal only when the predicate accepts the second value and both map to equal results
        if (accepted.test(second)) {
            Object mappedFirst = handler.writer.invoke(first);
            Object mappedSecond = handler.writer.invoke(second);
            offsetC = 292.283665306832;
            // offsetC ends as 315.283665306832 before the multiplication by 710.7429 below.
            offsetC = 23 + 292.283665306832;
            boolean equal = Checks.areEqual(mappedFirst, mappedSecond);
            activeBuffer = Dispatcher.create();
            offsetC *= (double) 710.7429F;
            if (equal) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new holder whose value is (gain - 8794), truncated, times the channel value of a
     * freshly created SessionManager's effect. The earlier += 30532 is overwritten by that
     * assignment.
     */
    public static ValueHolder buildStatus() {
        ValueHolder status = ValueHolder.create();
        EffectState effect = SessionManager.create().effect;
        float gain = effect.gain;
        status.value += 30532;
        float reduced = gain - 100;
        effect.gain = reduced;
        ValueHolder channel = effect.channel;
        status.value = (short) ((int) (gain - 8794) * channel.value);
        effect.gain = (reduced - 6392) * reduced;
        short current = channel.value;
        // For example, a channel value of 0 stays 0 here and next becomes -12566. That is written
        // back, and the gain ends as next - next = 0.
        short next = (short) ((channel.value = (short) (current - (short) (current * 995.71027F))) - 12566);
        channel.value = next;
        effect.gain = next - next;
        return status;
    }

    /**
     * Reads the model's gain before any write and derives the model's session and effect values
     * and the manager's effect values from it. It returns 703.1708288805703 whatever the inputs
     * are.
     */
    public static double adjustValues(SessionManager manager, Model model) {
        Session session = model.session;
        EffectState modelEffect = model.effects.effect;
        float gain = modelEffect.gain;
        // For example, a gain of 1.5 gives a timestamp of (long)(72 * 1.5) = 108.
        session.timestamp = (long) ((byte) 72 * gain);
        ValueHolder modelChannel = modelEffect.channel;
        modelEffect.counter = modelChannel.value - modelEffect.counter;
        EffectState managerEffect = manager.effect;
        ValueHolder managerChannel = managerEffect.channel;
        managerChannel.value = (short) (managerChannel.value + 11.663019F);
        // Uses the gain read at the start. With a gain of 3, the manager gain is multiplied by
        // 700.1708288805703 and then reduced by 944.1475018799566.
        managerEffect.gain = (float) ((managerEffect.gain *= (float) (703.1708288805703 - gain)) - 944.1475018799566);
        // phase becomes the channel value minus the old phase, narrowed to a byte, and ratio is
        // that phase minus 114.56920012709426.
        session.ratio = (float) ((model.phase = (byte) (modelChannel.value - model.phase)) - 114.56920012709426);
        return 703.1708288805703;
    }

    // Override from TaskRegistry
    @Override
    public Decoder.Predicate createKey(long seed, byte tag, boolean enabled) {
        // Ignores seed, tag and enabled, so every call returns the same constructor predicate.
        return predicate;
    }

    // Override from TaskRegistry
    @Override
    public Filters.Condition createStage(Object source, char marker, short flags, long stamp) {
        // After the static state is reset, source is null-checked. The returned condition then
        // compares that captured source with each candidate through compareValues, so it holds
        // only when the predicate accepts the candidate and the writer maps both values to equal
        // results.
        byte[] bs = new byte[]{};
        defaultConfig = SessionManager.create();
        // 10 + 364.905... narrows to the int 374 and then to the byte 118. Below, 118 * 116 =
        // 13688 wraps to the byte 120, so flagByte ends as 118 - 120 = -2.
        flagByte = (byte) ((flagByte = (byte) 10) + 364.90555359370137);
        defaultConfig = SessionManager.create();
        Model model = sharedModel = Model.create();
        adjustValues(defaultConfig, model);
        String label = ByteStringDecoder.decode(bs, new byte[]{});
        ValueHolder.create();
        byte current = flagByte;
        flagByte = (byte) (current - (byte) (current * 116));
        offsetC = 502.014472586054;
        offsetC = 909.0788408149168;
        // offsetC ends as 909.0788408149168 squared plus itself, replacing both earlier
        // assignments.
        offsetC = 909.0788408149168 * 909.0788408149168 + 909.0788408149168;
        Checks.checkNotNull(source, label);
        return candidate -> compareValues(this, source, candidate);
    }
}
