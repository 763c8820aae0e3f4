/*
 * Keeps one CacheState from instance(), which owns its own new LoaderState and codec Monitor
 * rather than the objects that LoaderState.instance() or Monitor.instance() return.
 */
package cache;

import codec.Monitor;
import loading.LoaderState;

public class CacheState {
    public static CacheState instance;
    public final LoaderState primary = new LoaderState();
    public final Monitor frame = new Monitor();

    // Lazily created shared instance
    public static CacheState instance() {
        if (instance == null) {
            instance = new CacheState();
        }
        return instance;
    }
}
