/*
 * Keeps one timing Clock from getInstance(); as a BufferRef subclass with no members of its own,
 * it serves wherever a BufferRef is expected.
 */
package timing;

import app.strings.BufferRef;

// Handed back as a buffer reference (app.pageload.StateMachine)
public class Clock extends BufferRef {
    public static Clock instance;

    // Lazily created shared instance
    public static Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }
}
