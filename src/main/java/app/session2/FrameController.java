/*
 * Keeps one lazily built FrameController, a Renderer subclass with its own clock.Clock; create()
 * returns the same instance. Its static instance field hides Renderer.instance, so
 * FrameController.getInstance() and Renderer.getInstance() keep two separate objects. Its methods
 * take a refresh factor, a gain, an EffectState, and an Interpreter with a WorkerStore or
 * EventContext.
 */
package app.session2;

import app.reflect.Interpreter;
import app.render.EffectState;
import app.worker.EventContext;
import app.worker.WorkerStore;
import clock.Clock;

public class FrameController extends Renderer {
    public static FrameController instance;
    public Clock clock = new Clock();

    // Lazily created shared instance
    public static FrameController getInstance() {
        if (instance == null) {
            instance = new FrameController();
        }
        return instance;
    }

    public static FrameController create() {
        return getInstance();
    }

    public void refresh(float factor) {
    }

    public void apply(float gain) {
    }

    public void setEffect(EffectState effect) {
    }

    public void render(Interpreter interpreter, WorkerStore store) {
    }

    public void bind(Interpreter interpreter, EventContext context) {
    }
}
