/*
 * Provides one lazily built app.runtime StateManager; create() defers to getInstance so every
 * caller shares it, and register takes a FrameController.
 */
package app.runtime;

import app.session2.FrameController;

public class StateManager {
    public static StateManager instance;

    // Lazily created shared instance
    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    public static StateManager create() {
        return getInstance();
    }

    public void register(FrameController controller) {
    }
}
