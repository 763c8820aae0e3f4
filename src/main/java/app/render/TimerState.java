/*
 * One shared TimerState, built on first use, adding speed and timestamp to ProgressState's fields.
 */
package app.render;

import app.strings.BufferRef;

public class TimerState extends ProgressState {
    public static TimerState instance;
    public float speed;
    public long timestamp;

    // Lazily created shared instance
    public static TimerState getInstance() {
        if (instance == null) {
            instance = new TimerState();
        }
        return instance;
    }

    public void update(float ratio) {
    }

    public BufferRef bufferRef(byte code) {
        // The code is ignored; every call returns BufferRef's shared instance.
        return BufferRef.getInstance();
    }
}
