/*
 * Registers a FetchJob on a ScriptRunner as an input-event task for Event, using
 * Buffer.CANCEL_PREVIOUS, after adjusting the shared GameSession's timing and effect values. The
 * GameSession is kept in the static cache, which the step reads again after registration. invoke
 * then lowers the SessionRoot journal's channel value.
 */
package app.worker;

import reflection.Checks;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.core.Event;
import app.core.ScriptRunner;
import app.decode.SharedState;
import app.render.GameSession;
import app.session2.FrameController;
import app.session.SessionRoot;
import app.session.StringDecoder;
import app.strings.BufferRef;
import app.codec.TimeStats;
import app.render.EffectState;
import app.render.TimerState;
import app.runtime.ValueHolder;
import app.flow.Buffer;
import engine.state.Stage;
import session.Engine;
import kotlin.Unit;
import kotlin.reflect.KClass;

public final class SyncTask extends Lambda implements Function1 {
    public static double ratio;
    public static Stage pipeline;
    public static SharedState buffer;
    public static GameSession cache;
    public static FrameController current;
    public final Launcher context;

    public final void runStep(ScriptRunner runner, char flag) {
        Checks.require(runner, StringDecoder.decode(""));
        Launcher launcher = this.context;
        FetchJob job = new FetchJob(launcher, null);
        BufferRef.sync();
        ratio = 935.2639666318157;
        // ratio ends as 935.26², about 874,718.7.
        ratio *= ratio;
        Buffer mode = Buffer.CANCEL_PREVIOUS;
        KClass eventType = Reflection.getOrCreateKotlinClass(Event.class);
        pipeline = Stage.getInstance();
        buffer = SharedState.getInstance();
        GameSession game = GameSession.getInstance();
        Engine engine = game.game;
        TimeStats session = engine.frame.buffer;
        float previous = session.ratio;
        EffectState effect = engine.context.effect;
        long counter = effect.counter;
        // Reads counter before the 28501 increment, so the ratio drops by the old value.
        session.ratio = previous - counter;
        effect.counter = counter + 28501L;
        float gain = effect.gain;
        TimerState timer = game.state;
        long elapsed = timer.elapsed;
        float scaled = (gain - 77) * gain;
        effect.gain = scaled;
        // Uses the new gain: elapsed times (gain − 77) × gain.
        session.timestamp = (long) (elapsed * scaled);
        timer.speed = (short) 16078 - effect.channel.value;
        timer.elapsed = elapsed + 14325L;
        effect.gain = scaled + 91;
        // Set before registration so the follow-up below goes through the same session.
        cache = game;
        runner.addInputEventTask(eventType, mode, job, (short) 613, (short) 143);
        // While that path still leads to the same objects, this reaches engine.context.effect
        // again, so together with the earlier 28501 the counter ends 2807 higher.
        cache.game.context.effect.counter -= 25694L;
    }

    @Override
    public Object invoke(Object runner) {
        this.runStep((ScriptRunner) runner, '\u001f');
        current = FrameController.getInstance();
        EffectState journal = SessionRoot.getInstance().journal;
        ValueHolder holder = journal.channel;
        // The float result truncates toward zero when narrowed; for example, 200 becomes 81.
        holder.value = (short)(holder.value - 118.79641F);
        return Unit.INSTANCE;
    }

    public SyncTask(Launcher launcher) {
        super(1);
        this.context = launcher;
    }
}
