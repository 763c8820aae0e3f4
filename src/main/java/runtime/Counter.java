/*
 * Keeps one Counter from instance(); each Counter owns a new BaseState and a short count that
 * starts at zero.
 */
package runtime;

import base.BaseState;

public class Counter {
    public static Counter instance;
    public final BaseState base = new BaseState();
    public short count;

    // Lazily created shared instance
    public static Counter instance() {
        if (instance == null) {
            instance = new Counter();
        }
        return instance;
    }
}
