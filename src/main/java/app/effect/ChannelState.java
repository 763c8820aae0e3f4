/*
 * A lazily created shared ChannelState holding a ratio, a timestamp and the shared ValueHolder;
 * ChannelState objects can also be made directly, as Compositor does.
 */
package app.effect;

import app.runtime.ValueHolder;

public class ChannelState {
    public static ChannelState instance;
    public float ratio;
    public ValueHolder holder = ValueHolder.getInstance();
    public long timestamp;

    // Lazily created shared instance
    public static ChannelState getInstance() {
        if (instance == null) {
            instance = new ChannelState();
        }
        return instance;
    }
}
