/*
 * A lazily created shared Session that extends Environment and adds a counter and a level. Its
 * static instance is separate from Environment's, and update() has an empty body.
 */
package app.codec;

import app.framework.Environment;

public class Session extends Environment {
    public static Session instance;
    public long counter;
    public float level;

    // Lazily created shared instance
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public void update(boolean flag) {
    }
}
