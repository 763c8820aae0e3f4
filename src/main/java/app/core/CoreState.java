/*
 * A lazily created shared CoreState whose state and cache fields both start as the same shared
 * SessionContext, because cache is initialized from state.
 */
package app.core;

import app.reflect.SessionContext;

public class CoreState {
    public static CoreState instance;
    public SessionContext state = SessionContext.getInstance();
    public SessionContext cache = state;

    // Lazily created shared instance
    public static CoreState getInstance() {
        if (instance == null) {
            instance = new CoreState();
        }
        return instance;
    }
}
