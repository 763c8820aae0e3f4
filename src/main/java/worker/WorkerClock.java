/*
 * Provides a static, argument-free refresh call; calling it has no effect.
 */
package worker;

public class WorkerClock {
    public static void refresh() {
    }
}
