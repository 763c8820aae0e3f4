/*
 * Keeps one LoaderState from instance(); each LoaderState owns a new Stats, so separately built
 * LoaderStates never share one.
 */
package loading;

import metrics.Stats;

public class LoaderState {
    public static LoaderState instance;
    public final Stats stats = new Stats();

    // Lazily created shared instance
    public static LoaderState instance() {
        if (instance == null) {
            instance = new LoaderState();
        }
        return instance;
    }
}
