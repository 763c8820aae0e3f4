/*
 * A lazily created shared TimeStats that subclasses Session. Its own static instance is separate
 * from Session's, and finish() ignores the manager and returns the shared ColorSpec.
 */
package app.codec;

import app.runtime.StateManager;
import app.strings.ColorSpec;

public class TimeStats extends Session {
    public static TimeStats instance;

    // Lazily created shared instance
    public static TimeStats getInstance() {
        if (instance == null) {
            instance = new TimeStats();
        }
        return instance;
    }

    public ColorSpec finish(StateManager manager) {
        return ColorSpec.getInstance();
    }
}
