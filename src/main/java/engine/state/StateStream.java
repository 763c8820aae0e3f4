/*
 * An abstract type whose reset() takes a one-argument Kotlin function and two shorts and returns a
 * BaseChannel; subclasses supply the behaviour.
 */
package engine.state;

import app.reflect.BaseChannel;

import kotlin.jvm.functions.Function1;

// The state that a handler is handed (StateHolder): reset() hands back the change that maps the state through the function
public abstract class StateStream {
    public abstract BaseChannel reset(Function1 writer, short first, short second);
}
