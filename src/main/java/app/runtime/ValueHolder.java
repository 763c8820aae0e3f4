/*
 * Keeps one lazily built ValueHolder gathering the shared ProcessingLoop (held twice, as helper
 * and listener), ModeState and RunState, its own clock.Clock, an unset Settings buffer and a short
 * value starting at zero; create() returns the same instance.
 */
package app.runtime;

import app.core.StateManager;
import app.pageload.Settings;
import app.session.SessionRoot;
import app.state.ModeState;
import clock.Clock;

public class ValueHolder {
    public static ValueHolder instance;
    public short value;
    public ProcessingLoop helper = ProcessingLoop.getInstance();
    public ProcessingLoop listener = ProcessingLoop.getInstance();
    public Clock target = new Clock();
    public Settings buffer;
    public ModeState mode = ModeState.getInstance();
    public RunState ref = RunState.getInstance();

    // Lazily created shared instance
    public static ValueHolder getInstance() {
        if (instance == null) {
            instance = new ValueHolder();
        }
        return instance;
    }

    public static ValueHolder create() {
        return getInstance();
    }

    public void adjustValue() {
    }

    public void apply() {
    }

    /**
     * Returns the shared app.core StateManager (see the import) whatever root is passed, null
     * included; it is not the app.runtime StateManager of this package.
     */
    public StateManager resolve(SessionRoot root) {
        return StateManager.getInstance();
    }
}
