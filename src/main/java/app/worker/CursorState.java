/*
 * Keeps one lazily built CursorState whose context field holds the shared RunContext, so building
 * it first also builds RunContext.
 */
package app.worker;

import app.runtime.RunContext;

public class CursorState {
    public static CursorState instance;
    public RunContext context = RunContext.getInstance();

    // Lazily created shared instance
    public static CursorState getInstance() {
        if (instance == null) {
            instance = new CursorState();
        }
        return instance;
    }

    public void reset() {
    }
}
