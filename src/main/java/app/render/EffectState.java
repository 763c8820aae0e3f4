/*
 * One shared EffectState, a worker MainThreadTask, built on the first getInstance call; create
 * returns the same object. Each EffectState gets a new Channel and ValueHolder of its own rather
 * than the shared Channel instance, plus gain and timer fields that start at zero.
 */
package app.render;

import app.reflect.SessionManager;
import app.runtime.Buffer;
import app.runtime.Channel;
import app.runtime.ValueHolder;
import app.worker.CounterState;
import app.worker.MainThreadTask;

public class EffectState extends MainThreadTask {
    public static EffectState instance;
    public Channel channel = new Channel();
    public ValueHolder holder = new ValueHolder();
    public float gain;
    public long timer;

    // Lazily created shared instance
    public static EffectState getInstance() {
        if (instance == null) {
            instance = new EffectState();
        }
        return instance;
    }

    public static EffectState create() {
        return getInstance();
    }

    public void drainQueue() {
    }

    public void reset() {
    }

    public void mix(byte salt, CounterState counterState) {
    }

    public void attach(SessionManager manager, Buffer channel) {
    }
}
