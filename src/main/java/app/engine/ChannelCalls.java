/*
 * Passes only the change and the state to Probe.reduce; flag, stamp and weight are ignored.
 */
package app.engine;

import app.reflect.BaseChannel;
import app.worker.Probe;

public final class ChannelCalls {
    // The state that the change hands back for the given state
    public static Object call(BaseChannel change, Object state, boolean flag, long stamp, float weight) {
        return Probe.reduce(change, state);
    }
}
