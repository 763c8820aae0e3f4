/*
 * Keeps one lazily built Preferences that, on first creation, collects the shared Processor,
 * DrawState, TimeStats and ValueHolder, fills both settings and timer from
 * TimerState.getInstance(), and adds its own ChannelState and a frame field pointing at itself.
 * Building it first builds ValueHolder, and with it ProcessingLoop, ModeState and RunState, if
 * they do not yet exist.
 */
package app.strings;

import app.codec.TimeStats;
import app.decode.Processor;
import app.effect.ChannelState;
import app.effect.Compositor;
import app.render.GameSession;
import app.render.TimerState;
import app.runtime.ValueHolder;
import app.session.SessionRoot;
import app.worker.DrawState;
import session.Engine;

public class Preferences {
    public static Preferences instance;
    public ChannelState channel = new ChannelState();
    public Preferences frame = this;
    public Processor processor = Processor.getInstance();
    public DrawState recorder = DrawState.getInstance();
    public TimerState settings = TimerState.getInstance();
    public TimeStats stats = TimeStats.getInstance();
    public TimerState timer = TimerState.getInstance();
    public ValueHolder value = ValueHolder.getInstance();

    // Lazily created shared instance
    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public static Preferences create() {
        return getInstance();
    }

    /**
     * This static, argument-free load only returns the shared instance; it overloads the instance
     * method load(SessionRoot) further down, which is a different method.
     */
    public static Preferences load() {
        return getInstance();
    }

    public static void clear() {
    }

    public void load(SessionRoot root) {
    }

    public void attach(Engine engine) {
    }

    public void push(GameSession game) {
    }

    public void link(Compositor compositor) {
    }

    public void put(ValueHolder holder) {
    }
}
