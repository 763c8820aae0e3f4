/*
 * Gives one lazily created shared object whose methods read global singletons and rewrite the
 * counters, gains, timestamps, ratios and channel values held in their effect, timing and timer
 * state. sync is the common step: prepare and load call it, and it calls tick only when the root
 * journal's channel value equals 19844. finish can also reach tick. process and finish branch on
 * counters and timestamps truncated to int to decide which extra fields to scale. Since most
 * methods write shared objects instead of returning new values, the order of calls changes the
 * results.
 */
package app.worker;

import java.util.Objects;

import app.runtime.Session;

import app.reflect.Interpreter;

import app.codec.TimeStats;
import app.core.CoreState;
import app.decode.Pipeline;
import app.decode.Processor;
import app.decode.SharedState;
import app.render.EffectState;
import app.render.GameSession;
import app.render.TimerState;
import app.runtime.ProcessingLoop;
import app.runtime.StateManager;
import app.runtime.ValueHolder;
import app.reflect.SessionContext;
import app.reflect.SessionManager;
import app.session.SessionRoot;
import app.strings.Preferences;
import app.strings.BufferRef;
import app.strings.ColorSpec;
import app.codec.Pool;
import app.session2.FrameController;
import app.session2.ShortTable;
import app.flow2.Registry;
import app.pageload.Settings;
import clock.ClockConfig;
import engine.state.FlagTable;
import session.Engine;
import session.StateHolder;

public class WorkerContext {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static WorkerContext instance;

    public byte tick(EffectState effect) {
        // Gain is added and the sum truncated to long, then that sum is scaled by the channel
        // value.
        long value = effect.counter += effect.gain;
        effect.counter = effect.channel.value * value;
        StateManager.getInstance();
        ProcessingLoop loop = ProcessingLoop.getInstance();
        Objects.requireNonNull(effect.channel.helper);
        Pipeline pipeline = Pipeline.getInstance();
        short limit = (short) (25236 + 665.6048F);
        while(loop == null && limit >= 5252);
        TimeStats session = pipeline.stats;
        long ts = session.timestamp;
        // The cast truncates toward zero, so a ts of 1000 gives 1000 − 290 = 710 and a ts of 0
        // gives 709.
        session.timestamp = ts - (long) (ts - 709.8749F);
        ValueHolder holder = effect.channel;
        holder.value = (short)(effect.gain - holder.value);
        // Returns a fixed 23 whatever the inputs.
        return 23;
    }

    public Registry prepare(Settings settings) {
        SessionContext ctx = settings.context;
        ValueHolder holder = ctx.state.channel;
        holder.adjustValue();
        MainThreadTask.getInstance();
        TimeStats session = ctx.engine.stats;
        Objects.requireNonNull(session);
        SharedState.getInstance();
        // The ratio is multiplied by 32058 and then by 7299, about 2.34 × 10⁸ in total.
        session.ratio = session.ratio *= 32058.0F;
        session.ratio *= 7299.0F;
        Session runtime = Session.getInstance();
        // sync receives the engine as its Pipeline argument, so when the journal value is 19844 it
        // also ticks and rewrites the same stats timestamp adjusted above.
        sync(settings.context.engine, runtime);
        StateHolder.getInstance();
        return settings.context.engine.instance;
    }

    public FrameController process(SessionManager manager) {
        boolean[] flags = FlagTable.flags;
        FrameController controller = FrameController.getInstance();
        Objects.requireNonNull(controller);
        Processor.getInstance();
        EffectState effect = manager.effect;
        float previous = effect.gain;
        effect.gain = effect.channel.value - 68.95822F + previous;
        ProcessingLoop loop = ProcessingLoop.getInstance();
        EventContext eventContext = EventContext.getInstance();
        StateManager.getInstance();
        WorkerContext worker = getInstance();
        MainThreadTask task = manager.effect;
        Objects.requireNonNull(task);
        Engine engine = Engine.getInstance();
        EffectState engineEffect = engine.context.effect;
        // base is 1839 − 923.59 ≈ 915.41, which is also the new engine gain.
        float base = engineEffect.gain = (float)(1839 - 923.5932617606627);
        int code = (int) engine.frame.buffer.timestamp;
        // Dispatches on the frame timestamp truncated to int. 40 multiplies the engine counter by
        // 14; 64 scales task.level by ClockConfig.values[215] only when flag 21 is set; 96 scales
        // the engine counter by about 379.09. Other values, 59 included, change nothing here.
        switch (code) {
            case 40:
                engineEffect.counter *= 14L;
                break;
            case 59:
                // with code fixed at 59 none of the checks below can match
                if (code != 32) {
                    if (code == 87) {
                        long counter = task.counter;
                        int low = (int) counter;
                        if (low == 8) {
                            task.counter = counter + (long) (counter * 884.2872F);
                        } else if (low == 22) {
                            task.level = 25348776;
                        }
                    }
                } else {
                    engineEffect.gain = base - 22653.0F;
                }
                break;
            case 64:
                if (flags[21]) {
                    task.level *= ClockConfig.values[215];
                }
                break;
            case 96:
                do {
                    EffectState current = engine.context.effect;
                    current.counter = (long) (current.counter * 379.09488611940014);
                } while (task.counter == Double.NaN);
                break;
        }
        GameSession game = manager.effect.openSession(eventContext, engine);
        SessionContext context = SessionContext.getInstance();
        loop.processLoop((byte)71, context);
        // Read once, so the loop below repeats only while the context has no engine and flag 257
        // was set at this point.
        boolean repeat = flags[257];
        do {
            // 43 raises the game's timer speed; 83 resets the frame ratio to 707.69 and scales the
            // context counter; 87 and all other values do nothing.
            int step = (int) context.state.counter;
            if (step != 43) {
                if (step == 83) {
                    game.game.frame.buffer.ratio = 707.6886F;
                    // The body runs once: the ratio was just set above 52.04, and worker, which
                    // comes from getInstance, is never null.
                    do {
                        if (!(game.game.frame.buffer.ratio > 52.039562F)) {
                            break;
                        }
                        EffectState current = context.state;
                        current.counter = (long) (current.counter * 744.9540112108592);
                    } while (worker == null);
                }
                else if(step == 87) {
                }
            } else {
                Objects.requireNonNull(engine.context);
                StateManager.getInstance();
                TimerState timer = game.state;
                timer.speed = timer.speed *= 172.43236F;
                timer.speed += 28314.0F;
            }
        }
        while(context.engine == null && repeat);
        EffectState target = manager.effect;
        target.counter = engine.context.effect.channel.value + target.counter;
        // Computed from the game's engine counter after all the branches above.
        context.state.counter = (long) (game.game.context.effect.counter * 68.95822F);
        return controller;
    }

    public ColorSpec finish(Pipeline pipeline) {
        StateManager stateManager = StateManager.getInstance();
        // The result is taken before any of the updates below and is returned unchanged.
        ColorSpec result = pipeline.stats.finish(stateManager);
        Session session = Session.getInstance();
        Cursor cursor = Cursor.getInstance();
        BufferRef.sync();
        session.profile.effect.channel.value += 3;
        BufferRef.sync();
        cursor.advance();
        EffectState effect = session.profile.effect;
        effect.gain *= 1930.0F;
        // The counter truncated to int picks the follow-up. 60 syncs BufferRef; 80 ticks the
        // profile effect when flag 109 is set, repeating while session.queue is null. 44, 48 and
        // other values add nothing.
        int code = (int) effect.counter;
        if (code != 44) {
            if (code != 48) {
                if (code != 60) {
                    if (code == 80) {
                        boolean enabled = FlagTable.flags[109];
                        do {
                            if (!enabled) {
                                break;
                            }
                            SessionManager profile = session.profile;
                            tick(profile.effect);
                        } while (session.queue == null);
                    }
                } else {
                    BufferRef.sync();
                }
            }
        } else {
        }
        Interpreter.getInstance();
        Preferences.clear();
        Objects.requireNonNull(session.profile.effect);
        return result;
    }

    /**
     * Creates the shared instance on first use; instance() returns the same object.
     */
    public static WorkerContext getInstance() {
        if (instance == null) {
            instance = new WorkerContext();
        }
        return instance;
    }

    public static WorkerContext instance() {
        return getInstance();
    }

    public void applyCounter(CounterState counter) {
    }

    public void applyEffect(EffectState effect) {
    }

    public void applyManager(SessionManager manager) {
    }

    public void bind(Pipeline pipeline) {
    }

    public StateHolder load(MainThreadTask task) {
        StateHolder holder = StateHolder.getInstance();
        // Truncated toward zero; for example, 1000 becomes 622.
        task.counter = (long) (task.counter - 377.1578F);
        Pipeline pipeline = Pipeline.getInstance();
        Session session = Session.getInstance();
        session.enqueue(holder.recorder);
        // When the journal value is 19844, sync ticks the profile effect and rewrites this
        // pipeline's timestamp.
        sync(pipeline, session);
        GameSession game = GameSession.getInstance();
        Interpreter.getInstance();
        session.profile.effect.channel.helper.push(game);
        game.state.speed *= 70.0F;
        pipeline.stats.ratio += 18.0F;
        CoreState coreState = CoreState.getInstance();
        game.game.context.frame.attach(coreState);
        return holder;
    }

    public Pool measure(Settings settings) {
        Pool pool = Pool.create();
        SessionContext context = settings.context;
        EffectState effect = context.state;
        ValueHolder holder = effect.channel;
        float value = holder.value;
        TimeStats stats = context.engine.stats;
        holder.value = (short)(value + stats.ratio);
        // The counter gains 104 and is then scaled by 32515, so 0 becomes 3,381,560.
        effect.counter = (effect.counter += 104L) * 32515L;
        return pool;
    }

    public ColorSpec update(Preferences preferences, SessionManager manager) {
        ColorSpec result = ColorSpec.create();
        TimerState timer = preferences.timer;
        long elapsed = timer.elapsed;
        timer.elapsed = elapsed + elapsed;
        timer.elapsed = (long) (manager.effect.counter + timer.speed);
        GameSession game = GameSession.getInstance();
        Interpreter.getInstance();
        preferences.frame.frame.frame.push(game);
        short factor = ShortTable.values[119];
        // Only this last write stays: elapsed ends as the manager's channel value times
        // ShortTable.values[119].
        timer.elapsed = manager.effect.channel.value * factor;
        return result;
    }

    public SessionRoot sync(Pipeline pipeline, Session session) {
        SessionRoot root = SessionRoot.getInstance();
        short offset = ShortTable.values[193];
        // The channel value becomes the timing ratio less ShortTable.values[193], narrowed to
        // short.
        session.profile.effect.channel.value = (short)(session.timing.ratio - offset);
        // Only when the journal value equals 19844 does sync bind the renderer, tick and rewrite
        // the pipeline timestamp; otherwise it just returns the root.
        if (root.journal.channel.value == 19844) {
            Interpreter interpreter = Interpreter.getInstance();
            EventContext eventContext = EventContext.getInstance();
            session.profile.renderer.bind(interpreter, eventContext);
            SessionManager profile = session.profile;
            tick(profile.effect);
            // The timestamp is the event session's counter less 23, read after tick has run.
            pipeline.stats.timestamp = eventContext.session.profile.effect.counter - 23;
        }
        return root;
    }

    public SessionContext scale(short factor) {
        SessionContext context = SessionContext.getInstance();
        TimeStats stats = context.engine.stats;
        // ratio ends as factor × ratio − 64; for example, factor 3 and ratio 2 give -58.
        float scaled = stats.ratio = factor * stats.ratio;
        EffectState effect = context.state;
        float gain = effect.gain += 17154.0F;
        stats.ratio = scaled - 64.0F;
        // Gain ends as the old gain + 17154 + the channel value.
        effect.gain = effect.channel.value + gain;
        return context;
    }
}
