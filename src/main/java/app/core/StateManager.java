/*
 * A lazily created shared Engine subclass whose methods mostly rewrite two things: the Session
 * held by its cache pipeline and the EffectState cache of its state manager. runFrame drives
 * applyInput, which calls flush first, and then scales channel values and drains the effect's
 * queue. Several loops repeat until some object's field gains a value, so how long they run
 * depends on state set elsewhere.
 */
package app.core;

import app.codec.Samples;
import app.codec.Session;
import app.session2.IntTable;
import app.data.LongTable;
import app.decode.Pipeline;
import app.decode.Processor;
import app.decode.SharedState;
import session.Engine;
import app.pageload.ValueTable;
import app.reflect.Provider;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.render.GameSession;
import app.render.ProgressState;
import app.runtime.Buffer;
import app.runtime.RunState;
import app.runtime.Ticker;
import app.session.SessionRoot;
import app.state.Flags;
import app.worker.CounterState;
import app.render.TimerState;

public class StateManager extends Engine {
    public static StateManager instance;
    /**
     * cache and state are read again on each access, so assigning a different Pipeline or
     * SessionManager redirects every later method call.
     */
    public Pipeline cache = Pipeline.getInstance();
    public SessionManager state = SessionManager.getInstance();
    public Pipeline sessionSource = Pipeline.getInstance();
    public SessionManager effectSource = SessionManager.getInstance();

    // Lazily created shared instance
    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    /**
     * The loop body runs once. It scales the game manager's channel value by the state counter and
     * the state gain by entry 150 of Samples.values, then drains the effect's queue.
     */
    public RunState runFrame() {
        RunState runState = RunState.getInstance();
        do {
            GameSession gameSession = GameSession.getInstance();
            SharedState.getInstance();
            applyInput(gameSession);
            Buffer channel = gameSession.game.manager.cache.channel;
            EffectState effect = this.state.cache;
            channel.value = (short) (effect.counter * channel.value);
            effect.gain = (float) (Samples.values[150] * effect.gain);
            Buffer effectChannel = effect.channel;
            effectChannel.value = (short) (effectChannel.value * 437.3569F);
            effect.drainQueue();
        } while (this.state.cache.channel.value == Double.NaN);
        return runState;
    }

    public SessionManager applyInput(GameSession gameSession) {
        // Runs before the timestamp scaling, so the pipeline cache is flushed and the state gain
        // becomes 11041 minus itself before this update.
        flush();
        Session session = this.cache.session;
        session.timestamp = (long) (session.timestamp * 735.6579751440836);
        EffectState effect = this.state.cache;
        effect.gain = gameSession.game.manager.cache.counter * effect.gain;
        Processor.getInstance();
        Dispatcher.getInstance();
        gameSession.state.update(this.cache.session.ratio);
        Session updated = this.cache.session;
        updated.timestamp = (long) (updated.timestamp * 678.9196128605289);
        return this.state;
    }

    public TimerState flush() {
        TimerState timer = TimerState.getInstance();
        EffectState effect = this.state.cache;
        effect.gain = 11041 - effect.gain;
        CounterState.getInstance();
        this.cache.flush();
        return timer;
    }

    public GameSession prepare(SessionRoot root) {
        GameSession gameSession = GameSession.getInstance();
        do {
            // Repeats the multiply by 10792, wrapping to 16 bits each time, while the game
            // pipeline has no session and the level is at least 909.73. If either condition is
            // false, it runs once.
            root.cache.channel.value *= 10792;
        } while (gameSession.game.pipeline.session == null && gameSession.state.level >= 909.7338F);
        Ticker.getInstance();
        Buffer channel = gameSession.game.manager.cache.channel;
        short sample = gameSession.sample();
        short s = (short) (sample * (short) (sample + 23039));
        ProgressState progress;
        long elapsed;
        SessionManager manager;
        do {
            gameSession.state.elapsed = LongTable.values[32];
            EffectState effect;
            do {
                progress = gameSession.state;
                elapsed = progress.elapsed;
                // An elapsed value above 6949 leaves the effect counter untouched. The outer loop
                // repeats while this manager's pipeline cache has no session.
                if (elapsed > 6949L) {
                    break;
                }
                effect = root.cache;
                effect.counter = s - 34;
            } while (effect.channel.value == Double.NaN);
            manager = gameSession.game.manager;
        } while (this.cache.session == null);
        Buffer buffer = manager.cache.channel;
        buffer.value = (short) (buffer.value - 17.32558F);
        // elapsed holds entry 32 of LongTable.values, so an entry of 10 is stored as 119140.
        progress.elapsed = elapsed * 11914L;
        return gameSession;
    }

    public Provider adjust(Pipeline other) {
        Provider provider = Provider.getInstance();
        this.cache.session.timestamp -= 27910L;
        do {
            other.session.ratio -= 70.0F;
        } while (this.state.cache.channel.listener == null);
        this.cache.session.ratio *= 24782.0F;
        return provider;
    }

    public EffectState computeLimit() {
        float tableValue = ValueTable.values[49];
        Session session = this.cache.session;
        float timestamp = session.timestamp;
        EffectState effect = this.state.cache;
        session.timestamp = (long) (timestamp - effect.gain);
        Buffer channel = effect.channel;
        channel.value = (short) ((tableValue - 3811.0F) * tableValue + channel.value);
        long counter = effect.counter;
        long product = counter * (long) (counter * 951.03564F);
        effect.counter = product;
        // A long minus itself, so the session ratio is always set to 0.
        session.ratio = product - product;
        return effect;
    }

    public SessionManager refresh() {
        int entry = IntTable.values[48];
        this.cache.session.ratio = this.state.cache.channel.value + entry;
        Ticker.getInstance();
        SessionManager manager = this.state;
        EffectState effect = manager.cache;
        // The cache is read again after attach, so the gain and channel updates below apply to
        // whatever cache the state holds once attach returns.
        effect.attach(manager, effect.channel);
        EffectState current = this.state.cache;
        float gain = current.gain;
        Session session = this.cache.session;
        long timestamp = session.timestamp;
        current.gain = gain + timestamp;
        Buffer channel = current.channel;
        channel.value = (short) (timestamp - channel.value);
        session.timestamp = timestamp * 9319L;
        boolean enabled = Flags.values[30];
        do {
            GameSession gameSession = GameSession.getInstance();
            // Notifies the listener with the shared GameSession as both arguments, repeating while
            // the pipeline cache has no next and flag 30 is set.
            this.state.cache.channel.listener.onChange(gameSession, gameSession);
        } while (this.cache.next == null && enabled);
        return this.state;
    }

    public Session syncState(Engine engine) {
        // Returns the shared Session from Session.getInstance, not the engine's pipeline session,
        // which receives a timestamp of 16254 plus the state counter.
        Session result = Session.getInstance();
        Session session = engine.pipeline.session;
        EffectState effect = this.state.cache;
        session.timestamp = 16254 + effect.counter;
        return result;
    }
}
