/*
 * Keeps one lazily built BufferRef, an app.clock.Clock subclass holding the shared ValueHolder and
 * its own ProgressState. create() and obtain() both defer to getInstance, so all three return one
 * object; init and sync are static and take no arguments.
 */
package app.strings;

import app.clock.Clock;
import app.render.ProgressState;
import app.runtime.ValueHolder;

public class BufferRef extends Clock {
    public static BufferRef instance;
    public ValueHolder holder = ValueHolder.getInstance();
    public ProgressState state = new ProgressState();

    // Lazily created shared instance
    public static BufferRef getInstance() {
        if (instance == null) {
            instance = new BufferRef();
        }
        return instance;
    }

    public static BufferRef create() {
        return getInstance();
    }

    public static BufferRef obtain() {
        return getInstance();
    }

    public static void init() {
    }

    public static void sync() {
    }
}
