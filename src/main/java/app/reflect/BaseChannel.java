/*
 * Abstract generic base whose two constructors both do nothing.
 */
package app.reflect;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseChannel<S> {
    public BaseChannel(DefaultConstructorMarker holder) {}

    public BaseChannel() {}
}
