/*
 * Adds only a constructor; its invoke() still builds a plain HandlerWrapper step, so it behaves
 * the same.
 */
package app.hexdecode;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

// Runs an effect handler on each collected value and the state's snapshot, then hands back no state change
public final class HandlerBridge extends HandlerWrapper {
    public HandlerBridge(Function3 handler, Continuation continuation) {
        super(handler, continuation);
    }
}
