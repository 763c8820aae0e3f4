/*
 * Keeps one lazily created Compositor holding the shared Engine and a ChannelState of its own,
 * made with new rather than taken from the shared one; attach() and bind() have empty bodies.
 */
package app.effect;

import app.model.Viewport;
import app.runtime.ProcessingLoop;
import session.Engine;

public class Compositor {
    public static Compositor instance;
    public Engine engine = Engine.getInstance();
    public ChannelState source = new ChannelState();

    // Lazily created shared instance
    public static Compositor getInstance() {
        if (instance == null) {
            instance = new Compositor();
        }
        return instance;
    }

    public void attach(Viewport viewport) {
    }

    public void bind(ProcessingLoop loop) {
    }
}
