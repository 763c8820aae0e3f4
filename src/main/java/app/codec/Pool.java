/*
 * Keeps one lazily created Pool, which create() and acquire() also return, so all three calls give
 * the same object. getEngine() hands back the shared Engine instance; touch() and register() have
 * empty bodies.
 */
package app.codec;

import app.strings.Preferences;
import session.Engine;

public class Pool {
    public static Pool instance;

    // Lazily created shared instance
    public static Pool getInstance() {
        if (instance == null) {
            instance = new Pool();
        }
        return instance;
    }

    public static Pool create() {
        return getInstance();
    }

    public static Pool acquire() {
        return getInstance();
    }

    public static void touch() {
    }

    public Engine getEngine() {
        return Engine.getInstance();
    }

    public void register(Preferences prefs) {
    }
}
