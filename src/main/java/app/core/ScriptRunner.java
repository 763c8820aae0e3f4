/*
 * A TaskRegistry whose createKey always yields the predicate fixed at construction, and which
 * builds nested registries for blocks. runSync passes the block a child runner keyed by an
 * ObjectFilter of this runner and a condition. dispatch passes it a ComparisonHandler keyed by
 * this runner's predicate and a writer. In both methods, the child's tasks are appended to the
 * list from this runner's getTasks after the block runs. The static fields are shared by all
 * runners and are rewritten as a side effect of these calls.
 */
package app.core;

import app.codec.Pool;
import app.codec.Session;
import app.decode.SharedState;
import app.reflect.Decoder;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.render.GameSession;
import app.render.ProgressState;
import app.runtime.Buffer;
import app.session.SessionRoot;
import engine.state.ComparisonHandler;
import app.state.ModeState;
import app.strings.ColorSpec;
import app.strings.KeyedDecoder;
import app.strings.StringDecoder;
import app.hexdecode.TaskRegistry;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class ScriptRunner extends TaskRegistry {
    public static long pending;
    public static Pool cursor;
    public static ModeState mode;
    public static double ratio;
    public static int index;
    public static double weight;
    public static short offset;
    public static int limit;
    public static long marker;
    /**
     * Nested runners built by runSync hold an ObjectFilter here, so their keys need both this
     * runner's predicate and their own condition to accept a value.
     */
    private final Decoder.Predicate predicate;

    /**
     * The parent's list is fetched with tag 14 before the block runs. The child's tasks are
     * fetched with tag 13 only after block.invoke, so any tasks the block registers on the child
     * are included.
     */
    public final void runSync(Function1 condition, Function1 block, short code, float amount) {
        byte[] bs = {};
        SharedState.getInstance();
        // pending becomes 49624 here and 51259 after the later addition of 1635.
        pending = (pending = 19313) + 30311;
        cursor = Pool.getInstance();
        mode = ModeState.getInstance();
        StateManager stateManager = StateManager.getInstance();
        Session session = stateManager.cache.session;
        EffectState effect = stateManager.state.cache;
        Buffer channel = effect.channel;
        float channelValue = channel.value;
        long timestamp = session.timestamp = (long) (channelValue - effect.gain);
        long counter = effect.counter -= (long) 22771;
        short shifted = channel.value = (short) (channelValue - 58.70497F);
        session.ratio *= (float) 221;
        effect.counter = counter + 15588;
        session.timestamp = shifted - timestamp;
        String conditionName = KeyedDecoder.decode(bs, new byte[]{});
        tickCounters();
        Intrinsics.checkNotNullParameter(condition, conditionName);
        ColorSpec.getInstance();
        GameSession gameSession = GameSession.getInstance();
        ProgressState progress = gameSession.state;
        progress.elapsed = (short) ((short) (2228 - (short) 5607) * 824.0301F) + progress.elapsed;
        Session pipelineSession = gameSession.game.pipeline.session;
        progress.elapsed = (long) (pipelineSession.timestamp * pipelineSession.ratio);
        ratio = 159733.03492236743;
        byte[] bs1 = {};
        resetState();
        ratio -= (double) 30705;
        String blockName = KeyedDecoder.decode(bs1, new byte[]{});
        pending += (long) 1635;
        Intrinsics.checkNotNullParameter(block, blockName);
        ArrayList tasks = getTasks((byte) 14, code, amount);
        ratio += (double) 16276;
        TaskRegistry task = new ScriptRunner(new ObjectFilter(this, condition));
        block.invoke(task);
        ArrayList blockTasks = task.getTasks((byte) 13, code, amount);
        resetState();
        CollectionsKt.addAll(tasks, blockTasks);
    }

    public ScriptRunner(Decoder.Predicate predicate) {
        super();
        Intrinsics.checkNotNullParameter(predicate, KeyedDecoder.decode(new byte[]{}, new byte[]{}));
        this.predicate = predicate;
    }

    /**
     * Squares the shared root gain into its 16-bit channel value. It multiplies the counter by
     * 17523, adds 182.54 and truncates the result back to a long. The gain is set to the fixed
     * 36729.
     */
    public static Dispatcher resetState() {
        Dispatcher dispatcher = Dispatcher.getInstance();
        EffectState effect = SessionRoot.getInstance().cache;
        Buffer channel = effect.channel;
        float gain = effect.gain;
        channel.value = (short) (gain * gain);
        long counter = effect.counter *= (long) 17523;
        effect.gain = (long) 9102 + 106 + (short) 27521;
        effect.counter = (long) (counter + 182.53721938868938);
        return dispatcher;
    }

    /**
     * Lowers the SessionManager cache's gain by 4057 and raises the channel value by 83. The
     * counter grows by the old channel value plus the raised value times the lowered gain. Finally
     * the gain is multiplied by 52 and by 266.93.
     */
    public static void tickCounters() {
        EffectState effect = SessionManager.getInstance().cache;
        float gain = effect.gain - 4057;
        effect.gain = gain;
        Buffer channel = effect.channel;
        short value = channel.value;
        effect.counter = (effect.counter = value + effect.counter) + (long) ((channel.value = (short) (value + 83)) * gain);
        effect.gain = (effect.gain = gain * 52) * 266.93F;
    }

    public final void dispatch(Function1 writer, Function1 block, byte tag, int i, long id) {
        String writerName = StringDecoder.decodeString(-2753391870758358445L);
        Dispatcher.getInstance();
        limit = 28171;
        limit = 28171 - 30234;
        Intrinsics.checkNotNullParameter(writer, writerName);
        resetState();
        String blockName = StringDecoder.decodeString(-2753391909413064109L);
        weight = 656.6888176777243;
        weight = 656.6888176777243 * 93.5083F;
        Intrinsics.checkNotNullParameter(block, blockName);
        limit *= 76;
        cursor = Pool.getInstance();
        offset = (short) ((offset = (short) 18197) * 982.2331962064106);
        ArrayList tasks = getTasks(tag, (short) 340, 0.03140074F);
        Decoder.Predicate taskKey = createKey(id, tag, false);
        offset = (short) 15730;
        short start = offset = (short) 27755;
        // limit is -156788 at this point, so the sum with 27755 is -129033, which wraps to 2039 as
        // a short.
        offset = (short) (limit + start);
        TaskRegistry task = new ComparisonHandler(taskKey, writer);
        block.invoke(task);
        short next = offset = (short) 18664;
        offset = (short) ((pending = 12113) + next);
        cursor = Pool.getInstance();
        marker = (long) ((marker = 31411) + 282.59284951965424);
        CollectionsKt.addAll(tasks, task.getTasks(tag, (short) 704, 0.9248496F));
    }

    // Always hands back the predicate given at construction
    @Override
    public Decoder.Predicate createKey(long id, byte tag, boolean enabled) {
        return this.predicate;
    }
}
