/*
 * Collects task entries in a per-instance list. An add method that completes checks its arguments
 * for null, asks the subclass's createKey for a key made from a fixed id plus a tag and flag,
 * wraps the arguments in a task object bound to this registry, and appends a TaskEntry that pairs
 * the key with the task. Several add methods only adapt their arguments and then delegate to
 * addActionTask, addInputEventTask, addTargetTask, addCallbackTask or addActionEventTask. They do
 * this by wrapping a handler or callback, or by supplying a provider-based or shared action. The
 * static decode turns hex text into the parameter names used by the null checks. Along the way the
 * methods rewrite static fields and the shared objects returned by obtain() calls, through
 * adjustBox, touchSession and touchRuntime.
 */
package app.hexdecode;

import app.bytes.ByteDecoder;
import app.bytes.ByteState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.chain.Chain;
import app.chain.Ticker;
import reflection.Checks;
import app.clock.Clock;
import app.core.Core;
import app.flow.Buffer;
import kotlin.reflect.KClass;
import app.metrics.Metrics;
import app.worker.Request;
import app.provider.ProviderState;
import app.provider.ProviderStats;
import app.records.Record;
import app.records.RecordRoot;
import app.runtime.RuntimeState;
import app.session.Session;
import app.state.ShortBox;
import app.state.StateNode;
import app.session.StringDecoder;
import kotlinx.coroutines.flow.Flow;
import app.task.TaskEntry;
import app.task.TaskGroup;
import app.values.LongFloatPair;
import app.util.Filters;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Subclasses supply createKey. Each registering path calls it once per entry, before the task is
 * built, so an entry's key is fixed when the entry is registered.
 */
public abstract class TaskRegistry {
    /**
     * These static fields are shared by every registry instance and are overwritten as side
     * values. A few, such as primaryBox, pendingBox and runtime, are read back later within the
     * same call.
     */
    public static ShortBox currentBox;
    public static float weight;
    public static Core core;
    public static int counter;
    public static float bias;
    public static short flags;
    public static float gain;
    public static double ratio;
    public static int index;
    public static Core lastCore;
    public static short mode;
    public static double average;
    public static float margin;
    public static byte marker;
    public static double product;
    public static RuntimeState runtime;
    public static int limit;
    public static Core activeCore;
    public static Metrics metrics;
    public static ShortBox primaryBox;
    public static float drift;
    public static float spread;
    public static float threshold;
    public static float decay;
    public static Metrics lastMetrics;
    public static int cursor;
    public static float level;
    public static float scale;
    public static int seed;
    public static byte state;
    public static float rate;
    public static Clock clock;
    public static int steps;
    public static float offset;
    public static long stamp;
    public static long elapsed;
    public static int total;
    public static long sequence;
    public static float factor;
    public static long checksum;
    public static byte phase;
    public static ShortBox pendingBox;
    /**
     * Raw list of TaskEntry objects. The add methods only ever append to it, and getTasks hands
     * out this same list.
     */
    private final ArrayList tasks = new ArrayList<>();

    /**
     * Registers an InputTask under a key with a fixed id, tag 20 and enabled true. The task
     * constructor takes callback before input, which differs from this method's parameter order.
     */
    public final void addInputTask(KClass input, Function2 callback, Function1 action, Function2 secondCallback, int extra) {
        Checks.notNullParameter(input, decode("", 102, 48));
        String callbackName = decode("", 57, 102);
        activeCore = Core.obtain();
        // touchSession runs three times in this method. Each call multiplies the shared record
        // total again, so adding or removing a call changes that shared state.
        touchSession();
        Checks.notNullParameter(callback, callbackName);
        metrics = Metrics.obtain();
        // The fresh box is stored in primaryBox before adjustBox scales and shifts it, and the
        // later lines keep working on that same static box.
        adjustBox(primaryBox = ShortBox.obtain());
        String actionName = StringDecoder.decode("");
        // Compound assignment narrows the result back to short and wraps on overflow. For example,
        // -20000 minus 20490 is -40490, which is stored as 25046.
        primaryBox.value -= 20490;
        Checks.notNullParameter(action, actionName);
        ProviderStats stats = ProviderStats.obtain();
        // The cast truncates toward zero, so a sum of 1000 becomes 122 (from 122.503).
        stats.sum = (long) (stats.sum - 877.4969556243985);
        if (stats.ratio != 864.9137F) {
            RecordRoot root = RecordRoot.obtain();
            stats.ratio = (float) (768.4559545833345 - (long) 28675);
            Chain chain = root.chain;
            LongFloatPair headPair = chain.head.pair;
            headPair.floatValue += (float) 21560;
            // The compound assignment yields the new long value. That value, scaled by about
            // 758.2, goes into the tail's inner pair; a head value of 0 becomes 10630, and the
            // tail gets about 8.06 million.
            long updated = headPair.longValue += (long) 10630;
            chain.tail.inner.longValue = (long) (updated * 758.1971F);
            stats.sum = (long) (stats.sum + 207.16446F);
        }
        Clock.obtain();
        ShortBox box = primaryBox;
        // Truncating the double narrows toward zero, so a value of 0 becomes -122.
        box.value = (short) (box.value - 122.34027338633213);
        Checks.notNullParameter(secondCallback, decode("", 74, 49));
        ShortBox squaredBox = primaryBox;
        short current = squaredBox.value;
        // The square is computed in int and then narrowed. A value of 200 gives 40000, which is
        // stored as -25536.
        squaredBox.value = (short) (current * current);
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(7964243826921154683L, (byte) 20, true);
        primaryBox.value += 11;
        InputTask task = new InputTask(this, callback, input, action, secondCallback);
        touchSession();
        // The key and task are paired here. The list is touched only by the add below, so an
        // exception from any earlier step leaves the list unchanged.
        TaskEntry entry = new TaskEntry(key, task);
        touchSession();
        tasks.add(entry);
        adjustBox(primaryBox);
    }

    // Decodes a hex string: each byte is XOR-chained with the previous one and a key derived from keyMask.
    public static String decode(String hex, int keyMask, int firstKey) {
        // Empty input returns at once, before bytes[0] is read by the chain step.
        if (hex.isEmpty()) return "";
        int length = hex.length();
        lastMetrics = Metrics.obtain();
        scale = 957.2716F;
        scale = 2541.9836F;
        // Each byte takes two hex digits. An odd length drops the last character, so length 5
        // yields 2 bytes.
        int size = length / 2;
        char[] chars = hex.toCharArray();
        cursor = 27254;
        cursor = (int) (27254 + 383.5525633083179);
        byte[] bytes = new byte[size];
        StringBuilder builder = new StringBuilder();
        ByteState.obtain();
        float previousScale = scale;
        scale = previousScale - (float) (previousScale - 726.2437708220606);
        int pos = 0;
        int next;
        while (true) {
            // next is reset to 1 on every pass, so it equals 1 after the loop. Index 1 is where
            // the XOR chain starts, because byte 0 is handled on its own.
            next = 1;
            if (pos >= size) {
                break;
            }
            int charIndex = pos * 2;
            // The builder is cleared and refilled with the digits at 2*pos and 2*pos+1, so each
            // pass parses one pair.
            builder.setLength(0);
            builder.append(chars[charIndex]);
            builder.append(chars[charIndex + 1]);
            ShortBox.obtain();
            seed = 22938;
            seed = 526151844;
            String pair = builder.toString();
            scale = 797.15967F;
            scale = seed * 797.15967F;
            // Radix 16 accepts either letter case, and a non-hex pair throws NumberFormatException
            // out of decode. The pair "ff" parses to 255 and is stored as the byte -1.
            int parsed = Integer.parseInt(pair, 16);
            Clock.obtain();
            scale = 483.90775F;
            scale = 21189 + 483.90775F;
            bytes[pos] = (byte) parsed;
            pos++;
        }
        // Only the low 8 bits of keyMask survive. keyMask 0 gives a mask of 0x6b, and keyMask 0x6b
        // gives 0.
        byte mask = (byte) (keyMask ^ 0x6b);
        // The first byte is keyed by the low 8 bits of firstKey alone, without the mask.
        bytes[0] ^= firstKey;
        byte previous = bytes[0];
        for (; next < size; next++) {
            // previous holds the already-decoded byte, so each output depends on every earlier
            // one. For example, with input 0x10 0x20, keyMask 0 and firstKey 1, byte 0 becomes
            // 0x11 and byte 1 becomes 0x11^0x20^0x6b = 0x5a.
            bytes[next] = (byte) (previous ^ bytes[next] ^ mask);
            previous = bytes[next];
        }
        try {
            ShortBox.obtain();
            state = (byte) ((state = (byte) 24) * 16068);
            // The bytes are read with the named charset. If that charset is not supported, the
            // catch below builds the string with the platform default charset instead.
            return new String(bytes, "");
        } catch (UnsupportedEncodingException e) {
            String fallback = new String(bytes);
            seed = 3584;
            seed = (int) (3584 + 289.7372F) + 3584;
            return fallback;
        }
    }

    /**
     * Scales and shifts the box value, narrowing it to short after every step through the nested
     * assignments. A value of 1 goes 353, -103, -378, -22414, 4416 and ends at -20356. It returns
     * the ByteState obtained at the start, which the box arithmetic does not use.
     */
    public static ByteState adjustBox(ShortBox box) {
        ByteState byteState = ByteState.obtain();
        box.value = (short) (box.value * 353.99567961089053);
        Ticker.tick();
        box.value = (short) ((box.value = (short) ((box.value = (short) ((box.value = (short) ((box.value = (short) (box.value
                - 456.2888759118997)) - 275.11824426562146)) - 22036)) + 26830)) - 24772);
        return byteState;
    }

    /**
     * Adds 48 to the shared group record's level and writes 9453 plus the new level into the
     * holder pair. A level of 2 becomes 50, and the long becomes 9503.
     */
    public static RuntimeState touchRuntime() {
        RuntimeState runtimeState = RuntimeState.obtain();
        TaskGroup group = runtimeState.group;
        float updated = group.record.level += (float) 48;
        LongFloatPair pair = group.holder.pair;
        pair.longValue = (long) (9453 + updated);
        return runtimeState;
    }

    /**
     * Returns the Session obtained first. Everything after that only mutates the shared
     * ProviderState node and its record and pair.
     */
    public static Session touchSession() {
        Session session = Session.obtain();
        StateNode node = ProviderState.obtain().node;
        Record record = node.link.record;
        long recordTotal = record.total;
        // The total is multiplied by a truncated scaled copy of itself. A total of 2 gives
        // (long)1939.6 = 1939, then 2*1939 = 3878.
        record.total = recordTotal * (long) (recordTotal * 969.8132196083449);
        LongFloatPair pair = node.pair;
        // Reflects the long around 23576, so two calls in a row restore the original value.
        pair.longValue = 23576 - pair.longValue;
        float value = pair.floatValue;
        // grown is 19454 times the value. It is stored and then overwritten at the end with 744.25
        // plus twice grown, so a value of 1 ends as about 39652.25.
        float grown = 19453 * value + value;
        pair.floatValue = grown;
        ShortBox box = record.box;
        short boxValue = box.value;
        // level is taken from the box value before the next line scales that value.
        record.level = 1312 - boxValue;
        box.value = (short) (boxValue * 260.7817F);
        pair.floatValue = 744.24927F + grown + grown;
        return session;
    }

    public final void addProviderCallback(Request provider, Function2 callback, int code, int count, float amount) {
        String providerName = decode("", 62, 55);
        Metrics.obtain();
        counter = 15630;
        counter = (int) (15630 + 517.83167F);
        Checks.notNullParameter(provider, providerName);
        ratio = 478.9093058917203;
        counter = 22046;
        // counter is overwritten with 22046, but ratio is computed from the literals alone, giving
        // about 21567.09.
        ratio = 22046 - 478.9093058917203;
        String callbackName = decode("", 121, 94);
        checksum = 9670;
        checksum = (long) ((phase = (byte) 47) + ratio);
        Checks.notNullParameter(callback, callbackName);
        index = 7938;
        index = 7938 - 26217;
        Checks.fail();
        throw null;
    }

    /**
     * Registers a TargetTask whose key uses the caller's tag and enabled false.
     */
    public final void addTargetTask(Flow target, Buffer event, Function3 handler, byte tag) {
        String targetName = decode("", 42, 98);
        activeCore = Core.obtain();
        touchSession();
        Checks.notNullParameter(target, targetName);
        weight = 53.95347F;
        phase = (byte) 98;
        byte phaseValue = (byte) 59;
        phase = phaseValue;
        // weight becomes 59 squared, 3481, before being scaled by 12210 and the constants further
        // down.
        weight = phaseValue * phaseValue;
        String eventName = decode("", 23, 71);
        currentBox = ShortBox.obtain();
        total = 94;
        total = 14573;
        // total ends as 14573 - 7 = 14566, and phase is left at 7.
        total = 14573 - (phase = (byte) 7);
        Checks.notNullParameter(event, eventName);
        core = Core.obtain();
        long checksumValue = checksum = 12210;
        weight *= (float) checksumValue;
        String handlerName = decode("", 50, 68);
        weight *= 303.7756F;
        total = 8551;
        total = 8551 + 6866;
        Checks.notNullParameter(handler, handlerName);
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(8130063296151879868L, tag, false);
        lastMetrics = Metrics.obtain();
        adjustBox(currentBox = ShortBox.obtain());
        lastMetrics = Metrics.obtain();
        checksum = 25557;
        byte nextPhase = phase = (byte) 89;
        total = 9052;
        checksum = nextPhase * 9052;
        TargetTask task = new TargetTask(this, target, event, handler);
        // The entry is appended only after all three null checks and the createKey call.
        tasks.add(new TaskEntry(key, task));
        weight *= (float) 32515;
    }

    public final void addCallbackPair(Function2 callback, Function1 action, Function2 secondCallback, float amount, float delta, boolean enabled) {
        Checks.notNullParameter(callback, decode("", 64, 111));
        String actionName = decode("", 49, 64);
        RuntimeState runtimeState = runtime = RuntimeState.obtain();
        checksum = 26198;
        // The checksum is 1334 times the total of the runtime group's record, which was obtained
        // just above.
        checksum = (mode = (short) 1334) * runtimeState.group.record.total;
        Checks.notNullParameter(action, actionName);
        margin = 825.8359F;
        margin = runtime.group.holder.pair.floatValue - 825.8359F;
        product = 224.15655915933564;
        product = 224.15655915933564 * 525.9973126212325;
        Checks.notNullParameter(secondCallback, decode("", 92, 77));
        product = 771.6210577990792;
        product = (marker = (byte) 97) * 771.6210577990792;
        decode("", 93, 62);
        ByteState.obtain();
        limit = 31651;
        Record record = runtime.group.record;
        // Reflects the shared record level around 31651.
        record.level = 31651 - record.level;
        Checks.abort();
        throw null;
    }

    public final void addEventHandler(Buffer event, Function3 handler, float amount, long id) {
        ByteState.obtain();
        byte stateValue = (byte) 45;
        state = stateValue;
        // The byte products wrap: 45*112 = 5040 narrows to -80, and 45*-80 = -3600 narrows to -16.
        state = (byte) (stateValue * (byte) (stateValue * 112));
        String eventName = decode("", 126, 73);
        elapsed = (elapsed = 14978) - 22420;
        Checks.notNullParameter(event, eventName);
        Session.obtain();
        // The multiplication is in long: 5425*21928 = 118959400.
        sequence = (sequence = 5425) * 21928;
        Checks.notNullParameter(handler, decode("", 11, 31));
        decode("", 99, 69);
        long sequenceValue = sequence;
        sequence = sequenceValue + sequenceValue;
        Checks.abort();
        throw null;
    }

    /**
     * Delegates to addActionTask with a ProviderAction for the provider as the first action and
     * the shared DefaultAction.INSTANCE as the second. The entry therefore gets addActionTask's
     * key id with tag 14 and enabled false.
     */
    public final void addProviderTask(Request provider, Function2 callback, short code, boolean enabled) {
        String providerName = StringDecoder.decode("");
        average = 602.7911770118106;
        margin = 628.9675F;
        average = 628.9675F - (checksum = 27562);
        Checks.notNullParameter(provider, providerName);
        Metrics.obtain();
        mode = (short) ((mode = (short) 18405) - 20027);
        Checks.notNullParameter(callback, decode("", 84, 68));
        index = 1431;
        // margin was set to 628.9675 earlier in this call, so index = 1431 + (int)(-802.03) = 629.
        index = 1431 + (int) (margin - 1431);
        ByteState.obtain();
        // 32*26319 = 842208 narrows to the byte -32.
        phase = (byte) ((phase = (byte) 32) * 26319);
        addActionTask(new ProviderAction(provider), DefaultAction.INSTANCE, callback, (byte) 14, (byte) 35);
        checksum = 26095;
        checksum = (long) ((checksum = 19216) * margin);
    }

    /**
     * Registers an InputEventTask under a key with a fixed id, tag 14 and enabled true.
     */
    public final void addInputEventTask(KClass input, Buffer event, Function3 handler, short code, short extra) {
        Checks.notNullParameter(input, StringDecoder.decode(""));
        ShortBox box = ShortBox.obtain();
        pendingBox = box;
        box.value = (short) (box.value + 264.71497F);
        String eventName = decode("", 110, 37);
        lastMetrics = Metrics.obtain();
        total = 44;
        total = 44 + 28607;
        clock = Clock.obtain();
        touchRuntime();
        Checks.notNullParameter(event, eventName);
        String handlerName = decode("", 69, 6);
        Session.obtain();
        checksum = 673;
        long checksumValue = checksum = 15384;
        // pendingBox is the box stored and offset at the start of this call, so its current short
        // value sets the checksum.
        checksum = pendingBox.value * checksumValue;
        Checks.notNullParameter(handler, handlerName);
        clock = Clock.obtain();
        long base = 17657;
        checksum = base;
        factor = 694.71277F;
        // The checksum ends as 17657 + (long)18351.7 = 36008.
        checksum = base + (long) (694.71277F + base);
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(1844812874774406275L, (byte) 14, true);
        ByteState.obtain();
        pendingBox.value -= 5174;
        InputEventTask task = new InputEventTask(this, input, event, handler);
        ShortBox nextBox = ShortBox.obtain();
        currentBox = nextBox;
        nextBox.value += 10869;
        TaskEntry entry = new TaskEntry(key, task);
        total = 358;
        total = 19393;
        total = 19393 - 19393;
        lastMetrics = Metrics.obtain();
        total = 686;
        total = 686 * 12028;
        // The entry is appended last, after the key, the task and the box updates.
        tasks.add(entry);
    }

    /**
     * Serves as the shared registration point for addProviderTask, addFallbackActionTask and
     * addProviderBindingTask. The key uses the caller's tag and enabled false, and all three
     * callables are checked before the entry is built.
     */
    public final void addActionTask(Function1 action, Function1 secondAction, Function2 callback, byte tag, byte extra) {
        byte[] keyBytes = {};
        Clock.obtain();
        drift = 853.09814F;
        drift = 853.09814F * 11780;
        ByteState.obtain();
        spread = 137.8023F;
        spread = drift * 137.8023F + 137.8023F;
        Checks.notNullParameter(action, ByteDecoder.decode(keyBytes, new byte[]{}));
        metrics = Metrics.obtain();
        spread -= (float) 26212;
        String secondActionName = decode("", 93, 74);
        metrics = Metrics.obtain();
        drift -= (float) 21139;
        ShortBox.obtain();
        threshold = 804.8685F;
        threshold = (float) (804.8685F - 460.4834598170877);
        Checks.notNullParameter(secondAction, secondActionName);
        String callbackName = decode("", 58, 109);
        activeCore = Core.obtain();
        decay = 719.5603F;
        decay = 865.8834F + 719.5603F + 719.5603F;
        Checks.notNullParameter(callback, callbackName);
        activeCore = Core.obtain();
        touchSession();
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(4748284738558511211L, tag, false);
        lastMetrics = Metrics.obtain();
        cursor = 2816;
        cursor = 2816 + 26109;
        ActionTask task = new ActionTask(this, action, secondAction, callback);
        TaskEntry entry = new TaskEntry(key, task);
        decay *= (float) 7237;
        tasks.add(entry);
        activeCore = Core.obtain();
        // Combines the drift and spread values left by the earlier lines of this call.
        spread = drift + spread;
    }

    /**
     * Wraps the handler in a HandlerWrapper with a null second argument and delegates to
     * addInputEventTask with the fixed codes 322 and 199. input is checked here and again in the
     * delegate.
     */
    public final void addWrappedInputEventTask(KClass input, Buffer event, Function3 handler, int code, byte tag) {
        String inputName = decode("", 81, 76);
        lastCore = Core.obtain();
        touchSession();
        Checks.notNullParameter(input, inputName);
        Core.obtain();
        average = 946.6200979510548;
        average = 946.6200979510548 + 100;
        String eventName = decode("", 93, 102);
        RuntimeState.obtain();
        checksum = (long) ((checksum = 28611) - 596.92505F);
        Checks.notNullParameter(event, eventName);
        RuntimeState.obtain();
        product = 520.3541743518194;
        short modeValue = mode = (short) 13223;
        index = 6943;
        product = modeValue - 6943;
        String handlerName = decode("", 41, 11);
        ShortBox.obtain();
        mode = (short) 10454;
        byte markerValue = marker = (byte) 14;
        margin = 224.96051F;
        // (short)(14 - 224.96) truncates to -210.
        mode = (short) (markerValue - 224.96051F);
        Checks.notNullParameter(handler, handlerName);
        // 30850*520.396 is about 16054228, which wraps to the short -2092.
        mode = (short) ((mode = (short) 30850) * 520.3963771833077);
        HandlerWrapper wrapper = new HandlerWrapper(handler, null);
        Metrics.obtain();
        product += (double) 4594;
        addInputEventTask(input, event, wrapper, (short) 322, (short) 199);
        mode = (short) 7498;
        margin = 150.83282F;
        // Uses product from this call: 10874*150.83 is about 1640156, which wraps to 1756.
        mode = (short) (product * 150.83282F);
    }

    /**
     * Registers an ActionEventTask under a key with a fixed id, tag 36 and enabled true.
     */
    public final void addActionEventTask(Function1 action, Buffer event, Function3 handler, char code) {
        Checks.notNullParameter(action, decode("", 82, 59));
        bias = 606.67303F;
        bias = 606.67303F + 31641;
        String eventName = decode("", 61, 14);
        core = Core.obtain();
        touchSession();
        Checks.notNullParameter(event, eventName);
        RuntimeState.obtain();
        gain = 528.85596F;
        gain = 528.85596F * 29622;
        Checks.notNullParameter(handler, decode("", 33, 8));
        Metrics.obtain();
        byte phaseValue = phase = (byte) 94;
        // 32029 - 94 = 31935 narrows to the byte -65.
        phase = (byte) ((checksum = 32029) - phaseValue);
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(7745248820393856174L, (byte) 36, true);
        Session.obtain();
        flags = (short) ((flags = (short) 9242) - 28868);
        ActionEventTask task = new ActionEventTask(this, action, event, handler);
        clock = Clock.obtain();
        touchRuntime();
        TaskEntry entry = new TaskEntry(key, task);
        flags = (short) ((flags = (short) 28691) + 2571);
        tasks.add(entry);
        short flagsValue = flags = (short) 21260;
        // flags ends as 28861 - 21260 = 7601.
        flags = (short) ((checksum = 28861) - flagsValue);
    }

    // Supplies the key under which a task entry is registered.
    public abstract TaskEntry.Key createKey(long id, byte tag, boolean enabled);

    /**
     * Wraps the callback in a CallbackWrapper with a null second argument and forwards code as
     * both the code and extra arguments of addCallbackTask.
     */
    public final void addWrappedCallbackTask(Function2 callback, long id, int count, short code) {
        String callbackName = decode("", 74, 63);
        scale = 398.97632F;
        scale = 398.97632F - 89;
        seed = 18027;
        scale = 660.3771F;
        // (int)(660.38 - 18027) truncates to -17366.
        seed = (int) (660.3771F - 18027);
        Checks.notNullParameter(callback, callbackName);
        CallbackWrapper wrapper = new CallbackWrapper(callback, null);
        activeCore = Core.obtain();
        rate = 355.04724F;
        rate = 355.04724F + 379.8309F;
        addCallbackTask(wrapper, code, code, count);
        clock = Clock.obtain();
        float rateValue = rate;
        rate = rateValue + rateValue;
    }

    /**
     * Registers a CallbackTask under a key with a fixed id, tag 17 and enabled false.
     */
    public final void addCallbackTask(Function2 callback, short code, short extra, int count) {
        Checks.notNullParameter(callback, decode("", 21, 78));
        lastCore = Core.obtain();
        index = 18527;
        index = (int) (18527 + 836.10315F);
        Collection tasks = this.tasks;
        TaskEntry.Key key = createKey(3759217704614736791L, (byte) 17, false);
        RuntimeState.obtain();
        mode = (short) 1608;
        gain = 301.48578F;
        gain = 818.81635F;
        // 818.82 squared is about 670460, which wraps to the short 15100.
        mode = (short) (818.81635F * 818.81635F);
        RuntimeState.obtain();
        gain = 816.31647F;
        gain = 200.65665F;
        gain = 200.65665F - 200.65665F;
        CallbackTask task = new CallbackTask(this, callback);
        TaskEntry entry = new TaskEntry(key, task);
        touchSession();
        tasks.add(entry);
    }

    public final void addTimedEventHandler(Buffer event, Function3 handler, long id, long start, long duration) {
        Checks.notNullParameter(event, decode("", 119, 76));
        Metrics.obtain();
        // checksum ends as 17922 + 9937 = 27859.
        checksum = (checksum = 17922) + 9937;
        String handlerName = decode("", 91, 49);
        lastCore = Core.obtain();
        gain = 691.563F;
        gain = 691.563F + 39;
        Checks.notNullParameter(handler, handlerName);
        Session.obtain();
        ratio = 75.07994706830901;
        ratio = 75.07994706830901 - 203.28319F;
        decode("", 84, 2);
        Checks.abort();
        throw null;
    }

    /**
     * The arguments do not affect the result. The live list is returned, so entries the caller
     * adds or removes change this registry's list.
     */
    public final ArrayList getTasks(byte tag, short code, float amount) {
        return tasks;
    }

    /**
     * Wraps the handler in a HandlerBridge with a null second argument and delegates to
     * addTargetTask with the caller's tag. target, event and handler are checked here before the
     * delegate checks them again.
     */
    public final void addWrappedTargetTask(Flow target, Buffer event, Function3 handler, boolean enabled, int count, byte tag) {
        String targetName = decode("", 111, 29);
        lastMetrics = Metrics.obtain();
        total = 13353;
        total = (phase = (byte) 47) - 13353;
        Checks.notNullParameter(target, targetName);
        Session.obtain();
        checksum = (long) ((checksum = 17837) + 287.87944961214873);
        String eventName = decode("", 27, 1);
        lastMetrics = Metrics.obtain();
        // phase is 47 from earlier in this call, so 26077 + 47 = 26124 narrows to 12.
        phase = (byte) ((checksum = 26077) + phase);
        Checks.notNullParameter(event, eventName);
        Session.obtain();
        factor = 352.0322F;
        factor = 352.0322F - 29160;
        Checks.notNullParameter(handler, decode("", 75, 12));
        HandlerBridge bridge = new HandlerBridge(handler, null);
        clock = Clock.obtain();
        total = 4446;
        total = 25855;
        total = 25855 - 25855;
        addTargetTask(target, event, bridge, tag);
    }

    /**
     * Delegates to addActionTask with the shared FallbackAction.INSTANCE as the second action and
     * the caller's tag for both the tag and extra arguments.
     */
    public final void addFallbackActionTask(Function1 action, Function2 callback, char code, byte tag) {
        Checks.notNullParameter(action, decode("", 105, 59));
        phase = (byte) 70;
        bias = 517.5065F;
        // (byte)1035.01 becomes 1035 and then wraps to 11.
        phase = (byte) (517.5065F + 517.5065F);
        Checks.notNullParameter(callback,
                ByteDecoder.decode(new byte[]{},
                new byte[]{}));
        addActionTask(action, FallbackAction.INSTANCE, callback, tag, tag);
        Session.obtain();
        bias += (float) 5901;
    }

    public final void addCallbackChain(Function2 callback, Function2 secondCallback, byte tag) {
        Checks.notNullParameter(callback, decode("", 43, 8));
        String secondCallbackName = decode("", 10, 73);
        Session.obtain();
        byte markerValue = (byte) 69;
        marker = markerValue;
        // (byte)1056.36 becomes 1056, which wraps to 32, so marker becomes 69 + 32 = 101. The next
        // step subtracts marker from itself, leaving 0.
        marker = (byte) (markerValue + (byte) (markerValue + 987.3612F));
        Checks.notNullParameter(secondCallback, secondCallbackName);
        byte current = marker;
        marker = (byte) (current - current);
        decode("", 31, 67);
        Checks.abort();
        throw null;
    }

    /**
     * Checks source and returns a new RegistryStage bound to this registry. code, extra and id do
     * not change the result.
     */
    public Filters.Condition createStage(Object source, char code, short extra, long id) {
        Checks.notNullParameter(source, decode("", 39, 27));
        return new RegistryStage(this);
    }

    /**
     * Delegates to addActionTask with a ProviderBinding for the provider as the first action and
     * the caller's action as the second, forwarding tag and extra.
     */
    public final void addProviderBindingTask(Request provider, Function1 action, Function2 callback, byte tag, byte extra, boolean enabled) {
        Checks.notNullParameter(provider, decode("", 53, 75));
        String actionName = decode("", 70, 99);
        Session.obtain();
        offset = 636.73035F;
        offset = (stamp = 21623) * (state = (byte) 36);
        Checks.notNullParameter(action, actionName);
        steps = 4089;
        steps = (int) (4089 - 407.8238514758146);
        String callbackName = decode("", 63, 86);
        lastMetrics = Metrics.obtain();
        state = (byte) 51;
        steps = 6483;
        offset = 397.5808F;
        // 6483*397.58 is about 2577516, which narrows to the byte 108.
        state = (byte) (6483 * 397.5808F);
        clock = Clock.obtain();
        elapsed = (long) ((elapsed = 23013) + 859.77795F);
        Checks.notNullParameter(callback, callbackName);
        ProviderBinding binding = new ProviderBinding(provider);
        offset = 713.37885F;
        byte stateValue = state = (byte) 106;
        // elapsed was set to (long)23872.8 = 23872 in this call, so offset becomes 23872*106 =
        // 2530432.
        offset = elapsed * stateValue;
        addActionTask(binding, action, callback, tag, extra);
    }

    /**
     * Wraps the handler in a HandlerAdapter with a null second argument and delegates to
     * addActionEventTask with the code 'X'.
     */
    public final void addAdaptedActionEventTask(Function1 action, Buffer event, Function3 handler, short code) {
        level = 15.448868F;
        level = (float) (15.448868F * 541.1276022050175);
        String actionName = decode("", 16, 118);
        Clock.obtain();
        level -= (float) 24747;
        Checks.notNullParameter(action, actionName);
        String eventName = decode("", 39, 32);
        float levelValue = level;
        // Subtracting level from itself sets it to zero for finite values. The squaring and
        // scaling that follow keep it at zero until 37.70 is added, and it ends near -19854.30.
        level = levelValue - levelValue;
        Checks.notNullParameter(event, eventName);
        ByteState.obtain();
        float squared = level;
        level = squared * squared;
        Checks.notNullParameter(handler, decode("", 109, 10));
        Session.obtain();
        level *= (float) 31893;
        HandlerAdapter adapter = new HandlerAdapter(handler, null);
        ByteState.obtain();
        level = (float) (level + 37.695711149393965);
        addActionEventTask(action, event, adapter, 'X');
        activeCore = Core.obtain();
        level -= (float) 19892;
    }
}
