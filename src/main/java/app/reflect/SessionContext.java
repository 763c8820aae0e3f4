/*
 * One shared SessionContext, built on first use and also reached through instance(). Building it
 * pulls in the shared ChannelState, EffectState, Pipeline and Viewport, creating them if needed.
 */
package app.reflect;

import app.core.Dispatcher;
import app.decode.Pipeline;
import app.effect.ChannelState;
import app.model.Viewport;
import app.render.EffectState;
import app.strings.Preferences;

public class SessionContext {
    public static SessionContext instance;
    public ChannelState channel = ChannelState.getInstance();
    public EffectState effect = EffectState.getInstance();
    /**
     * effects, cache and state refer to the same EffectState as effect; reassigning one field does
     * not change the others.
     */
    public EffectState effects = effect;
    public EffectState cache = effect;
    public EffectState state = effect;
    public Pipeline engine = Pipeline.getInstance();
    /**
     * pipeline, source and sessionSource refer to the same Pipeline as engine, copied after engine
     * is set because initializers run in order.
     */
    public Pipeline pipeline = engine;
    public Pipeline source = engine;
    public Pipeline sessionSource = engine;
    public Viewport node = Viewport.getInstance();

    // Lazily created shared instance
    public static SessionContext getInstance() {
        if (instance == null) {
            instance = new SessionContext();
        }
        return instance;
    }

    public static SessionContext instance() {
        return getInstance();
    }

    public void refresh() {
    }

    public void update(Dispatcher dispatcher, Preferences prefs) {
    }
}
