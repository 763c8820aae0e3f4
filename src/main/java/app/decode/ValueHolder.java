/*
 * Wraps one final value of any type in a BaseChannel subclass. Equality compares that value
 * through Checks.equal, hashing uses the value's own hashCode or 0 for null, and the text form
 * appends the value followed by ')'. readValue and peekValue hand the value back, and withValue
 * makes a new holder instead of changing this one. equals, toString, withValue and hashCode also
 * rewrite fields of shared singletons and of this class's static fields on each call.
 */
package app.decode;

import app.bridge.Bridge;
import app.business.Registry;
import session.Engine;
import app.framework.Environment;
import app.reflect.BaseChannel;
import app.reflect.Interpreter;
import app.render.EffectState;
import app.render.TimerState;
import app.runtime.Channel;
import app.runtime.StateManager;
import app.session.SessionRoot;
import app.strings.ByteStringDecoder;
import app.strings.Preferences;
import reflection.Checks;
import app.worker.ServiceContext;

public final class ValueHolder<S> extends BaseChannel<S> {
    public static StateManager sharedState;

    public static SessionRoot context;

    public static Interpreter registry;

    public static Preferences defaultValue;

    public static Engine owner;

    public static byte seedByte;

    public static float bias;

    public static int total;

    public static short limit;

    public static float ratio2;

    /**
     * Set once by the constructor and never reassigned; every accessor and equality check reads it
     * directly.
     */
    private final S value;

    /**
     * Returns a new holder around newValue and leaves this one unchanged; flag, mark and count
     * play no part in the result. The shared Channel's value is rewritten on each call, wrapping
     * through short arithmetic.
     */
    public final ValueHolder withValue(Object newValue, boolean flag, char mark, int count) {
        ValueHolder holder = new ValueHolder<>(newValue);
        Channel channel = Channel.getInstance();
        short shifted = (short) ((channel.value -= 28029) - 10278);
        channel.value = shifted;
        channel.value = (short) (shifted * (short) (shifted * 282.98187f));
        new Bridge().hashCode();
        short current = channel.value;
        channel.value = (short) (current * (short) (current * 28170));
        return holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The raw instanceof check lets holders with different type arguments be equal when their
        // values are equal.
        if (!(obj instanceof ValueHolder)) {
            return false;
        }

        ValueHolder<?> other = (ValueHolder<?>) obj;
        // The result is computed here, but returned only after the journal update below, so every
        // non-identical comparison with a ValueHolder changes the shared journal.
        boolean equal = Checks.equal(value, other.value);
        sharedState = StateManager.getInstance();
        SessionRoot root = SessionRoot.getInstance();
        float total = 4534 * 449.11374f;
        long base = 27854;
        long cnt = base - (107 + base);

        // With a journal counter of 1, the else branch runs: gain rises by 18, the channel value
        // is multiplied by 120, and the counter becomes (long)(4534 * 449.11374) = 2036281.
        // Counters above 28133 instead scale total by 19181 and set the channel value to
        // (short)(-107 + 510.28) = 403.
        EffectState journal = root.journal;
        long counterValue = journal.counter;
        if (counterValue > 28133) {
            total *= 19181;
            journal.channel.value = (short) (cnt + 510.28424f);
        } else {
            journal.gain += 18;
            journal.channel.value *= 120;
        }
        journal.counter = (long) (total * counterValue);
        context = root;
        if (!equal) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        registry = Interpreter.getInstance();
        defaultValue = Preferences.create();
        Engine engine = Engine.getInstance();
        owner = engine;
        Preferences prefs = defaultValue;
        Registry shared = Registry.getInstance();
        Environment environment = shared.session.environment;
        environment.ratio = engine.scene.effect.channel.value * environment.ratio;
        TimerState timer = prefs.timer;
        Environment stats = engine.pipeline.stats;
        long stamp = stats.timestamp;
        timer.elapsed = stamp - timer.elapsed;
        EffectState effect = shared.context.effect;
        long counterValue = effect.counter;
        effect.counter = counterValue - (long) (counterValue - 467.59314f);
        if (stamp >= 14279) {
            stats.timestamp = (effect.channel.value + stamp) * stamp;
        }
        byte[] key = {};
        seedByte = 47;
        seedByte = (byte) (seedByte + 3558);
        SessionRoot root = context = SessionRoot.getInstance();
        Pipeline pipeline = owner.pipeline;
        ServiceContext.getInstance();
        byte base = 124;
        EffectState journal = root.journal;
        long sum = journal.counter = base + base;
        Channel channel = journal.channel;
        Environment pipelineStats = pipeline.stats;
        float ratioValue = pipelineStats.ratio;
        channel.value = (short) (channel.value * ratioValue);
        byte offset = 20;
        channel.value = (short) (sum - offset);
        pipelineStats.ratio = ratioValue - (1377 + ratioValue);
        long stampValue = pipelineStats.timestamp;
        pipelineStats.timestamp = stampValue - 16348 + stampValue;
        journal.gain = (byte) 30 - journal.gain;
        // (byte)(124 - 676.8561) truncates to -552 and wraps to -40, so the journal counter ends
        // at -20, replacing the 248 stored above; the channel value is left at 248 - 20 = 228.
        journal.counter = (byte) (base - 676.8561f) + offset;
        // The prefix comes from ByteStringDecoder. append(Object) goes through String.valueOf, so
        // a null value prints as "null" between the prefix and the closing ')'.
        StringBuilder withPrefix = builder.append(ByteStringDecoder.decode(key, new byte[]{}));
        bias = 829.42017f;
        StringBuilder withText = withPrefix.append(value);
        context = SessionRoot.getInstance();
        total = 27800;
        defaultValue.timer.speed = bias + 27800;
        StringBuilder closed = withText.append(')');
        limit = 1348;
        limit = (short) (limit * 428.2907f);
        String text = closed.toString();
        total = (int) (total + 181.3004f);
        return text;
    }

    /**
     * The superclass receives null; all state this class relies on is the value field.
     */
    public ValueHolder(S value) {
        super(null);
        this.value = value;
    }

    /**
     * Returns the stored value; none of the arguments affect the result.
     */
    public final Object readValue(long stamp, float weight, boolean flag) {
        return value;
    }

    public final Object peekValue(short tag, boolean flag) {
        return value;
    }

    /**
     * Null values hash to 0, otherwise the value's own hash is returned unchanged; the static
     * ratio2 and seedByte are rewritten only on the non-null path.
     */
    @Override
    public int hashCode() {
        S current = value;
        int hash;
        if (current == null) {
            hash = 0;
        } else {
            ServiceContext.getInstance();
            ratio2 = 126.941444f;
            ratio2 = (seedByte = 42) * 126.941444f;
            hash = current.hashCode();
        }
        return hash;
    }
}
