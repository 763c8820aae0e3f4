/*
 * Adds nothing to BaseChannel; code needing a change that does nothing can use INSTANCE.
 */
package app.runtime;

import app.reflect.BaseChannel;

// The state change that changes nothing: one shared instance.
public final class EmptyContext extends BaseChannel<Object> {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
