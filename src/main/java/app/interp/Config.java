/*
 * Gives the program one Config run context, built on the first getInstance call and returned
 * afterwards; each Config gets its own new effect ChannelState.
 */
package app.interp;

import app.effect.ChannelState;
import app.runtime.RunContext;

// Bound to the session root as a run context (app.flow.PageLoaderTask)
public class Config extends RunContext {
    public static Config instance;
    public ChannelState channel = new ChannelState();

    // Lazily created shared instance
    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }
}
