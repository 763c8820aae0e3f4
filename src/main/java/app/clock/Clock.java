/*
 * Keeps one lazily created Clock, but the static now() ignores it and hands back the shared
 * BufferRef from getInstance().
 */
package app.clock;

import app.strings.BufferRef;

public class Clock {
    public static Clock instance;

    // Lazily created shared instance
    public static Clock obtain() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    public static BufferRef now() {
        return BufferRef.getInstance();
    }
}
