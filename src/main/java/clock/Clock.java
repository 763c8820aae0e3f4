/*
 * tick() returns the shared Token from Token.create(), advance() hands on
 * Preferences.getInstance(), and update() has an empty body.
 */
package clock;

import app.render.GameSession;
import app.strings.Preferences;
import queue.Token;

public class Clock {
    public Token tick() {
        return Token.create();
    }

    public Preferences advance() {
        return Preferences.getInstance();
    }

    public void update(GameSession current, GameSession event) {
    }
}
