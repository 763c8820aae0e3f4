/*
 * A final subclass that hands its value to StateHolder's constructor and adds nothing else.
 */
package tasks;

import engine.state.StateHolder;

// The state handed to a handler that runs on entering a state
public final class Box<T> extends StateHolder<T> {
    public Box(T value) {
        super(value);
    }
}
