/*
 * Keeps one records StateManager, apart from runtime.StateManager; each one reads
 * ColorSpec.getInstance() into pending when constructed.
 */
package records;

import app.strings.ColorSpec;

public class StateManager {
    public static StateManager instance;
    public ColorSpec pending = ColorSpec.getInstance();

    // Lazily created shared instance
    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }
}
