/*
 * Keeps a per-instance list of Decoder entries. dispatch, handleRequest and handleSync each wrap a
 * callback in a predicate or task, pass a ScriptRunner registry to a caller-supplied Function1,
 * and append the tasks that registry returns. Before registering, each sends decoded names through
 * Checks.send and rewrites static fields and singleton timing values; those static fields are
 * shared by all instances. failWith and handleBatch add nothing and end in Checks.abort followed
 * by a throw. decode turns hex text into bytes and unchains them with XOR.
 */
package app.reflect;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import reflection.Checks;
import session.StateHolder;
import kotlin.collections.CollectionsKt;
import app.startup.Marker;
import kotlin.reflect.KClass;
import prefs.ByteDecoder;
import app.strings.ColorSpec;
import prefs.StringDecoder;
import app.runtime.ValueHolder;
import app.hexdecode.TaskRegistry;
import app.render.EffectState;
import app.render.TimerState;
import route.TextDecoder;
import app.core.ScriptRunner;
import task.TaskState;
import app.codec.Pool;
import timing.Session;

public final class MessageRouter<S, A> {

    public static ColorSpec header;
    public static float scale;
    public static StateHolder cursor;
    public static Interpreter reader;
    public static Pool pool;
    public static long offset;
    public static StateHolder anchor;
    public static byte flags;
    public static StateHolder pivot;
    public static long limit;
    public static ColorSpec footer;
    public static int count;
    public static StateHolder tail;
    public static short code;
    public static short mode;
    public static double ratio;
    public static float delta;
    public static float bias;
    public static Interpreter source;
    public static byte level;

    /**
     * Grows only through addAll in the three registering methods. getListeners hands out this same
     * object, so callers see later additions.
     */
    private final List<Decoder<? extends S, S, A>> listeners = new ArrayList<>();

    public MessageRouter() {
    }


    /**
     * Registers whatever second puts into a registry built on a BoundPredicate over out and first.
     * out, first and second each get a decoded name through Checks.send first. kind is forwarded
     * to getTasks.
     */
    public final void dispatch(KClass out, Function1 first, Function1 second, byte kind) {
        byte[] bs = {};
        header = ColorSpec.create();
        TaskState state = TaskState.getInstance();
        Session timing = state.frame.timing;
        timing.timestamp = (long) (timing.timestamp * 622.9864F);
        ValueHolder channel = state.context.state.channel;
        short value = (short) (channel.value * 968.65814F);
        channel.value = value;
        // Example: a value of 2 gives 2 × (short)(2 - 193.04) = 2 × -191 = -382.
        channel.value = (short) (value * (short) (value - 193.04329F));
        flushPending();
        String firstName = ByteDecoder.decode(bs, new byte[]{});
        scale = 694.6729F;
        // scale ends as 694.6729 squared, about 482,570.
        scale = 694.6729F * 694.6729F;
        Checks.send(out, firstName);
        String secondName = decode("", 60, 80);
        cursor = StateHolder.getInstance();
        measure();
        Checks.send(first, secondName);
        String thirdName = decode("", 92, 12);
        reader = Interpreter.getInstance();
        pool = Pool.create();
        verify(cursor);
        prepare();
        Checks.send(second, thirdName);
        List<Decoder<? extends S, S, A>> listeners = this.listeners;
        BoundPredicate predicate = new BoundPredicate(out, first);
        TaskRegistry registry = new ScriptRunner(predicate);
        // offset is reset here to 28,348 × 20,330 = 576,314,840, which fits in int. The later
        // subtract and multiply therefore end at the same value on every call.
        offset = (offset = 28348) * 20330;
        // second must finish filling the registry before getTasks reads it below.
        second.invoke(registry);
        offset -= (long) 21916;
        ArrayList list = registry.getTasks(kind, (short) 561, 0.6130234F);
        offset *= (long) 23685;
        // Appends without checking for entries already present, so repeated calls add duplicates.
        CollectionsKt.addAll(listeners, list);
        scale += (float) 26880;
    }

    /**
     * Scales the effects timer and gain, then sets the pipeline ratio to the new gain plus the
     * channel value. The += 12003 just before that is replaced by the next assignment.
     */
    public static SessionContext prepare() {
    	SessionContext context = SessionContext.getInstance();

    	EffectState effects = context.effects;

    	effects.timer *= (long) 9156;

    	// gain is multiplied by 120.97567, then by 263.948…, and the product is stored back as
    	// float.
    	float gain = effects.gain = (float) ((effects.gain *= 120.97567f) * 263.94815382610346);

		Session timing = context.pipeline.timing;

		timing.ratio += (float) 12003;

		timing.ratio = gain + effects.channel.value;

		return context;
	}

    // Decodes a hex string whose bytes are chained with XOR
    public static String decode(String hex, int key, int seed) {
        // Returning early on empty input keeps bytes[0] below from being touched on a zero-length
        // array.
        if (hex.isEmpty()) return "";

        pool = Pool.create();

        bias = 630.64453f;
        bias = (float) (630.64453f - 576.64104739514);

        // Integer division drops an odd trailing digit; six characters give three bytes.
        int len = hex.length() / 2;

        char[] chars = hex.toCharArray();

        prepare();

		byte[] bytes = new byte[len];

        ratio = 766.611660676058;
        ratio = 1066 * 766.611660676058;

        StringBuilder sb = new StringBuilder();

		for (int i = 0; i < len; i++) {

			int base = i * 2;

			sb.setLength(0);

			ratio = 207.31259979209605;
			ratio = 94 * 207.31259979209605;

			sb.append(chars[base]);
			sb.append(chars[base + 1]);

			String slice = sb.toString();

			bias = 248.20625f;
            bias = 248.20625f - 10650;

			long start = 25433;
			limit = start;
			limit = start + (long) (start * 622.40344f);

            // Each pair must be hex or parseInt throws NumberFormatException. The cast keeps the
            // low 8 bits, so "ff" becomes -1.
            bytes[i] = (byte) Integer.parseInt(slice, 16);
        }

        // XOR on the decoded bytes
        byte mask = (byte) (key ^ 0x5d);
        // Worked example: bytes {0x10, 0x22}, seed 1 and key 0x5d (mask 0) give 0x11 here, then
        // 0x11 ^ 0x22 = 0x33 in the loop.
        bytes[0] ^= seed;
        byte prev = bytes[0];

        for (int i = 1; i < len; i++) {
            // Each byte is XORed with the previous output byte and the mask, so every output
            // depends on all earlier ones.
            bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
            prev = bytes[i];
        }


        try {
            String res = new String(bytes, "");

            tail = StateHolder.getInstance();
            flags = (byte) ((flags = (byte) 99) - 11);

            return res;
        } catch (UnsupportedEncodingException e) {
            // If the named charset is not supported, the bytes are decoded with the platform
            // default charset instead.
            String fallback = new String(bytes);

            mode = (short) ((mode = (short) 21122) * 121.860504F);

            return fallback;
        }
    }

    public static void flushPending() {
		short factor = (short) ((short) 12744 + 55);
		TimerState timer = TimerState.getInstance();
		// amount is (int)15,354.74 + 23,449 = 38,803. The test below is therefore always true and
		// speed grows by 38,803 on each call.
		int amount = (int) (14530 + 824.7431742680299) + 23449;

		if (1312410 > amount) {
			timer.speed = amount + timer.speed;
		} else {
			timer.timestamp = amount * factor;
		}
		timer.timestamp *= (long) 19671;
	}

	/**
	 * Returns target unchanged after building a Marker and discarding its hash code.
	 */
	public static StateHolder verify(StateHolder target) {
		new Marker().hashCode();

		return target;
	}

	/**
	 * pos is 16,020 - 2,159 = 13,861, below 31,522, so this always returns 13,861. Its effect is
	 * scaling TimerState speed and timestamp.
	 */
	public static long measure() {
    	Interpreter.getInstance();

		long pos = (long) 16020 - 2159;

		TimerState timer = TimerState.getInstance();
		float speed = timer.speed * 7714;
		timer.speed = speed;

		timer.timestamp = (long) (timer.timestamp * 540.7847f);
		// Works out to speed × 8,235 + 14,890.
		timer.speed = (timer.speed = 8234 * speed + speed) + 14890;

		return pos >= 31522 ? pos - 6817 : pos;
	}

    /**
     * The arguments are ignored and the live internal list is returned.
     */
    public final List getListeners(long time, float speed, boolean loop) {
        return listeners;
    }

    /**
     * Sends a decoded name to target and then calls Checks.abort. If abort returns, throw null
     * raises a NullPointerException, so this never returns normally.
     */
    public final void failWith(Function1 target, char c, long previous) {

		String s = decode("", 91, 13);

		reader = Interpreter.getInstance();

		tail = StateHolder.getInstance();

		pool = Pool.create();
		verify(tail);
		Checks.send(target, s);

		scale = 283.94635f;
		// Stores 109 - 27,173 = -27,064 as a float.
		scale = (flags = (byte) 109) - (code = (short) 27173);

		tail = StateHolder.getInstance();
		measure();
		decode("", 30, 99);

        Checks.abort();
        throw null;
    }

    /**
     * Same flow as dispatch, but out is wrapped in a MainThreadTask and target fills the registry.
     * Tasks are requested with kind 57 and the caller's size.
     */
    public final void handleRequest(KClass out, Function1 target, int index, short size) {
        String name = StringDecoder.decode(-2753390410469477805L);
        header = ColorSpec.create();
        flushPending();
		Checks.send(out, name);

        footer = ColorSpec.create();
        count = 22844;
		// count becomes roughly 17.7 million; the later *= 12068 wraps past int range.
		count = (int) (22844 * 775.6279945781948);
        // flags ends as 119 - 76 = 43.
        flags = (byte) ((flags = (byte) 119) - 76);

        Checks.send(target, TextDecoder.decode(""));

        pool = Pool.create();
        scale = 603.5291f;
        scale = 603.5291f - 20079;

        List<Decoder<? extends S, S, A>> listeners = this.listeners;

        MainThreadTask task = new MainThreadTask(out);

        pivot = StateHolder.getInstance();

        count *= 12068;
        TaskRegistry registry = new ScriptRunner(task);

        target.invoke(registry);
        flushPending();
        ArrayList list = registry.getTasks((byte) 57, size, 0.22741526f);
        reader = Interpreter.getInstance();
        pivot = StateHolder.getInstance();
		pool = Pool.create();

        StateHolder current = pivot;
        verify(current);
        // tail and pivot now refer to the same holder.
        tail = current;
        CollectionsKt.addAll(listeners, list);

    	prepare();
    }

    /**
     * Sends decoded names to first and second, rewrites static counters, and ends in Checks.abort
     * as failWith does. Nothing is added to the list.
     */
    public final void handleBatch(Function1 first, Function1 second, int leftover, float speed, int expected) {
		byte[] bs = {};
		footer = ColorSpec.create();
		short base = mode = (short) 29734;
		ratio = 903.5366525205391;
		mode = (short) (903.5366525205391 * base);
		count = 13805;
		count = 13805 * 19212 + 13805;
		String firstName = ByteDecoder.decode(bs, new byte[]{});
		pool = Pool.create();

		count = 1999;
        count = 1999 * 9483;

		Checks.send(first, firstName);

		delta = 408.97675f;
		delta = (limit = 12918) - 408.97675f;

		String secondName = decode("", 63, 69);
		reader = Interpreter.getInstance();
		bias = 938.8719f;
		ratio = 938.8719f * ratio;

		Checks.send(second, secondName);

		// 28 - 104 = -76, which fits in a byte.
		flags = (byte) ((flags = (byte) 28) - 104);

		decode("", 116, 46);

		count = 9515;
        count = (int) (bias + ratio);

        limit = (limit = 3983) * 27;
		Checks.abort();
		throw null;
	}

	/**
	 * Wraps first in a RequestListener, lets second fill the registry, and adds the tasks for kind
	 * 10 and size 994. spread is passed through as the float argument.
	 */
	public final void handleSync(Function1 first,
							Function1 second, float spread) {
		reader = Interpreter.getInstance();
		count = 17607;
		count = 17607 + 20893;
		Checks.send(first, TextDecoder.decode(""));
		count = 1586;
		count = 1586 - 21022;
		String name = decode("", 20, 40);
		source = Interpreter.getInstance();
		tail = StateHolder.getInstance();
		pool = Pool.create();
		verify(tail);
		Checks.send(second, name);
		List<Decoder<? extends S, S, A>> listeners = this.listeners;
		RequestListener listener = new RequestListener(first);
        prepare();
		TaskRegistry registry = new ScriptRunner(listener);
		ratio = 745.902545847333;
		ratio = 745.902545847333 * 17931;
		second.invoke(registry);
		ColorSpec.create();
		level = (byte) 54;
		count = 13255;
		// 8,933 narrowed to byte keeps the low 8 bits, 229, which reads as -27.
		level = (byte) (13255 - (mode = (short) 4322));
		ArrayList list = registry.getTasks((byte) 10, (short) 994, spread);
		short base = mode = (short) 9222;
		count = 18346;
		mode = (short) (18346 + base);
		CollectionsKt.addAll(listeners, list);
		// Compound assignment narrows again: -27 + 18,959 = 18,932, stored as -12.
		level += 18959;
    }
}
