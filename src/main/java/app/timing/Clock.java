/*
 * Offers a static tick hook on app.timing.Clock that takes no arguments.
 */
package app.timing;

public class Clock {
    public static void tick() {
    }
}
