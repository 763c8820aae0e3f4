/*
 * Keeps one lazily built SessionRoot that, on first creation, fills cache, journal and state from
 * EffectState.getInstance(), takes the shared SessionManager and builds its own ChannelState.
 * create() returns the same object as getInstance. RunContext fills its profile field from here,
 * so building a RunContext builds this too. apply, bind and connect take two Settings, a
 * RunContext with a CursorState, and two RenderTargets.
 */
package app.session;

import app.effect.ChannelState;
import app.pageload.Settings;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.runtime.RunContext;
import app.scene.RenderTarget;
import app.worker.CursorState;

public class SessionRoot {
    public static SessionRoot instance;
    public EffectState cache = EffectState.getInstance();
    public ChannelState channel = new ChannelState();
    public EffectState journal = EffectState.getInstance();
    public SessionManager owner = SessionManager.getInstance();
    public EffectState state = EffectState.getInstance();

    // Lazily created shared instance
    public static SessionRoot getInstance() {
        if (instance == null) {
            instance = new SessionRoot();
        }
        return instance;
    }

    public static SessionRoot create() {
        return getInstance();
    }

    public void apply(Settings first, Settings second) {
    }

    public void bind(RunContext context, CursorState cursor) {
    }

    public void connect(RenderTarget first, RenderTarget second) {
    }
}
