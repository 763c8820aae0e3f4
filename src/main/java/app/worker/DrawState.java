/*
 * Keeps one lazily built DrawState; create() and obtain() both return it. record takes a
 * ColorSpec, a short value and an app.decode Pipeline, and runtime Session.enqueue accepts a
 * DrawState.
 */
package app.worker;

import app.decode.Pipeline;
import app.strings.ColorSpec;

public class DrawState {
    public static DrawState instance;

    // Lazily created shared instance
    public static DrawState getInstance() {
        if (instance == null) {
            instance = new DrawState();
        }
        return instance;
    }

    public static DrawState create() {
        return getInstance();
    }

    public static DrawState obtain() {
        return getInstance();
    }

    public void record(ColorSpec spec, short value, Pipeline pipeline) {
    }
}
