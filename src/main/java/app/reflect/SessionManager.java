/*
 * Lazily built singleton holding a FrameController, EffectState references and helpers. Its
 * methods read and rewrite timer, gain and channel values on the cache state, on engines and
 * records passed in, and on global singletons. getInstance creates the object on first call, and
 * create and instance return the same object. processEvent, buildRecord and commit also hand the
 * SessionContext singleton or Preferences to context objects.
 */
package app.reflect;

import session.Engine;
import flags.Flags;
import app.session2.FrameController;
import app.session2.ShortTable;
import outcome.Outcome;
import app.decode.Processor;
import app.strings.ColorSpec;
import app.strings.Preferences;
import records.SessionRecord;
import records.StateManager;
import app.runtime.ValueHolder;
import app.render.EffectState;
import app.render.GameSession;
import app.render.TimerState;
import app.session.SessionRoot;
import app.core.Dispatcher;
import timing.Session;
import worker.Worker;
import app.worker.WorkerContext;
import app.decode.Frame;
import metrics.Stats;
import sink.Sink;

public class SessionManager {
    public static SessionManager instance;
    
    public FrameController renderer = FrameController.getInstance();
    /**
     * cache is the state the methods below read and write; reset reassigns it from
     * EffectState.getInstance().
     */
    public EffectState cache = EffectState.getInstance();
    public EffectState state = EffectState.getInstance();
    public EffectState effect = EffectState.getInstance();
    public Frame frame = Frame.create();
    public app.codec.Session session = app.codec.Session.getInstance();
    public Stats stats = new Stats();
    public Sink sink = new Sink();
    
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static SessionManager create() {
        return getInstance();
    }

    public static SessionManager instance() {
        return getInstance();
    }
    
    /**
     * Adds 53 to the cache gain and lowers the pipeline timestamp by 316.45, truncated to long.
     */
    public SessionContext refresh() {
        SessionContext context = SessionContext.getInstance();
        cache.gain += 53.0f;
        Session timing = context.pipeline.timing;
        timing.timestamp = (long) (timing.timestamp - 316.453552188033);
        return context;
    }
    
    /**
     * The loop body runs at least once, advancing the cache channel target and scaling gain and
     * the preferences speed. With a non-null sess it runs exactly once. Afterwards sess gets a
     * timestamp from ShortTable.values[152] minus 11,216, and its queue is returned.
     */
    public Processor applyScale(float scalingFactor, SessionRecord sess) {
        do {
            Preferences prefs = cache.channel.target.advance();
            cache.gain *= scalingFactor;
            prefs.settings.speed *= 7.0f;
        } while (sess == null && scalingFactor <= 199.35173f);
        
        short base = ShortTable.values[152];
        sess.timing.timestamp = base - 11216;
        
        return sess.queue;
    }
    
    /**
     * The event's channel target is updated against the current GameSession. The current game's
     * channel then grows by 886.45, narrowed to short, so 100 becomes 986. Last, the
     * SessionContext singleton is committed into the event's game context.
     */
    public WorkerContext processEvent(GameSession event) {
        WorkerContext result = WorkerContext.getInstance();
        GameSession current = GameSession.getInstance();
        event.game.context.state.channel.target.update(current, event);
        Engine game = event.game;
        ValueHolder channel = current.game.context.state.channel;
        channel.value = (short) (channel.value + 886.4460730522139);

		SessionContext context = SessionContext.getInstance();
		event.game.context.commit(context);

		return result;
    }

	public TimerState updateFrame(Engine engine) {
		TimerState result = TimerState.getInstance();
		EffectState state = engine.context.state;
		float ratio = engine.frame.timing.ratio;
		EffectState current = cache;
		float gain = current.gain;
		// Example: ratio 2 and gain 100 give timer 200. That is under 30,449, so gain ends at
		// 370.12 - 3,306 = -2,935.88 and tick runs.
		long timer = state.timer = (long) (ratio * gain);
		float updatedGain = current.gain = gain + 270.12003f;

		if (timer < 30449L) {
			current.gain = updatedGain - 3306.0f;
			WorkerContext.getInstance();
			cache.channel.target.tick();
		}

		return result;
	}
    
    public Engine reset() {
        Engine engine = Engine.create();
        
        EffectState current = cache;
        long timer = current.timer;
        // Example: a timer of 10 becomes (27,890 + 10) × 10 = 279,000.
        current.timer = (27890L + timer) * timer;

        engine.frame.timing.timestamp -= 9703L;
        
        cache = EffectState.getInstance();
        
        // Runs once when the new cache has a channel, taking 10,042 off the new engine's gain.
        do {
            engine.context.state.gain -= 10042.0f;
        } while (cache.channel == null);
        
        return engine;
    }
    
    public ColorSpec buildRecord(SessionRecord record, Worker worker) {
        ValueHolder channel = record.context.state.channel;
        short value = channel.value;
        // Example: a value of 3 becomes 3 × 115 = 345.
        channel.value = (short) (value * (short) (value + 112));
        
        renderer.refresh(805.77216f);
        
        Dispatcher.getInstance();
        SessionRoot root = SessionRoot.getInstance();
        
        StateManager.getInstance();
        worker.record.context.state.channel.syncRoute(root);

		EffectState current = cache;
		current.channel.value = (short) (current.gain * worker.record.timing.ratio);
		current.timer = (long) (current.timer + 284.27659986340694);

		SessionContext context = SessionContext.getInstance();
		worker.record.context.commit(context);
        
        
        // Returns record.store.pending on the first pass when cache is set and either the worker's
        // channel value is 23,028 or renderer is set.
        while (true) {
            if (worker.record.context.state.channel.value != 23028) {
                if (renderer == null) {
                    continue;
                }
            }
            if (cache != null) {
                return record.store.pending;
            }
        }
    }
    
    /**
     * Loads Preferences, refreshes the renderer with their speed, and passes the Dispatcher
     * singleton and prefs to context.instance().update. It then sets gain to gain × (gain +
     * 880.81), so 2 becomes about 1,765.6.
     */
    public Preferences commit(SessionContext context) {
        Preferences prefs = Preferences.load();

		renderer.refresh(prefs.settings.speed);

		Interpreter.getInstance();


		context.instance().update(Dispatcher.getInstance(), prefs);

		EffectState current = cache;
		float gain = current.gain;
		current.gain = gain * (float) (gain + 880.80730714165);
        return prefs;
    }
    
    public Outcome flush(Engine engine, byte factor, Preferences prefs) {
        Session timing = engine.frame.timing;
        
        long timer = cache.timer;
        // The frame timestamp becomes twice the cache timer.
        timing.timestamp = timer + timer;

        boolean flag = Flags.values[60];
        EffectState current;
        EffectState state;
        do {
            // Setting gain to 997.08 here makes the inner condition false, so the inner loop runs
            // once.
            cache.gain = 997.07794f;
            do {
                current = cache;
            } while (current.gain < 803.40845f && prefs.value == null);
            state = engine.context.state;
            state.timer -= 17071L;
        } while (current.channel.value == Double.NaN && flag);
        state.channel.value = (short) (factor * prefs.settings.timestamp);
        // The passed-in prefs now hold the TimerState singleton as their settings.
        prefs.settings = TimerState.getInstance();
        return engine.frame.result;
    }
}
