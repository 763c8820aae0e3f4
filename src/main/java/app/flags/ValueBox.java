/*
 * Passes the value to the StateHolder superclass and also keeps it in the public value field.
 */
package app.flags;

import engine.state.StateHolder;

// The state handed to an action handler (session.SuspendTask): a StateHolder, as the handlers read it
public class ValueBox<T> extends StateHolder<T> {
    public T value;

    public ValueBox(T value) {
        super(value);
        this.value = value;
    }
}
