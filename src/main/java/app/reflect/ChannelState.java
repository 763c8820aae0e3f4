/*
 * One shared ChannelState, built on first use, holding EffectState's shared instance; link and
 * target both start as the object itself until reassigned.
 */
package app.reflect;

import app.render.EffectState;

public class ChannelState {
    public static ChannelState instance;
    public EffectState effect = EffectState.getInstance();
    public ChannelState link = this;
    public ChannelState target = this;

    // Lazily created shared instance
    public static ChannelState getInstance() {
        if (instance == null) {
            instance = new ChannelState();
        }
        return instance;
    }
}
