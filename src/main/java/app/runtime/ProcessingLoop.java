/*
 * One process-wide ProcessingLoop, created on the first getInstance call, receives key input,
 * game-session changes and pushes, engine attachment, clearing and byte-coded processing requests
 * through its methods; it has no instance fields, so calls share no state through the object
 * itself.
 */
package app.runtime;

import app.core.StateManager;
import app.reflect.SessionContext;
import app.render.GameSession;
import session.Engine;

public class ProcessingLoop {
    public static ProcessingLoop instance;

    // Lazily created shared instance
    public static ProcessingLoop getInstance() {
        if (instance == null) {
            instance = new ProcessingLoop();
        }
        return instance;
    }

    public void onKey(char key) {
    }

    public void onChange(GameSession previous, GameSession next) {
    }

    public void attach(Engine engine) {
    }

    public void clear() {
    }

    public void push(GameSession game) {
    }

    public void processLoop(byte code, SessionContext context) {
    }

    public void handle(byte code, StateManager manager) {
    }
}
