/*
 * Adds no behaviour to StateHolder; the value given goes straight to the StateHolder constructor.
 */
package app.pipeline;

import engine.state.StateHolder;

// The state handed to a sub-machine's state mapper (app.flow.PageLoaderTaskStep): a StateHolder, as the mappers read it
public final class Wrapper<T> extends StateHolder<T> {
    public Wrapper(T value) {
        super(value);
    }
}
