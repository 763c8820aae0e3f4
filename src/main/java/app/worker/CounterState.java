/*
 * Keeps one lazily built CounterState holding count and anchor as longs and base, rate and offset
 * as floats, all zero at first; create() and obtain() return that same instance.
 */
package app.worker;

public class CounterState {
    public static CounterState instance;
    public long count;
    public float base;
    public float rate;
    public float offset;
    public long anchor;

    // Lazily created shared instance
    public static CounterState getInstance() {
        if (instance == null) {
            instance = new CounterState();
        }
        return instance;
    }

    public static CounterState create() {
        return getInstance();
    }

    public static CounterState obtain() {
        return getInstance();
    }

    public void update() {
    }
}
