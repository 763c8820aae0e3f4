/*
 * Keeps one scheduling Scheduler, with its own instance apart from decode.Scheduler's.
 */
package scheduling;

public class Scheduler {
    public static Scheduler instance;

    // Lazily created shared instance
    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }
}
